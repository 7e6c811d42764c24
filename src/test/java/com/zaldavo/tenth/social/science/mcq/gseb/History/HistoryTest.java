/*
 * Robolectric tests of two screens that need no network. The first seeds History through
 * DataBaseHelper before launch; the second opens PrivacyPolicy. The history test inserts two
 * results and checks their order, each row's standard, chapter and total, and the extras a tap
 * passes to QuestionResult. The policy test checks that its text appears exactly once and is
 * visible.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.History;

import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.tenth.social.science.mcq.gseb.Database.DataBaseHelper;
import com.zaldavo.tenth.social.science.mcq.gseb.PrivacyPolicy.PrivacyPolicy;
import com.zaldavo.tenth.social.science.mcq.gseb.R;
import com.zaldavo.tenth.social.science.mcq.gseb.Result.QuestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void listsSavedResultsNewestFirstAndTapOpensResult() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Prepared before inserting, just as History's onCreate does before reading.
        db.createDataBase();
        db.InsertResult("Std 10", "Social Science", "Older chapter", 4, 3);
        // Inserted second, this row is expected at the top. Its 8 right and 2 wrong give the total
        // 10 asserted below, and the older row's 4 and 3 give 7.
        db.InsertResult("Std 10", "Social Science", "Newer chapter", 8, 2);

        History activity = Robolectric.buildActivity(History.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));

        // Two rows were inserted, and the adapter reports both even though only the laid-out ones
        // are checked by position.
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("Newer chapter", text(newest, R.id.chapter_name));
        assertEquals("Std 10", text(newest, R.id.txt_STD));
        assertEquals("10", text(newest, R.id.txt_TotalAnswer));
        assertEquals("Older chapter", text(list.getChildAt(1), R.id.chapter_name));
        assertEquals("7", text(list.getChildAt(1), R.id.txt_TotalAnswer));

        newest.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionResult.class.getName(), result.getComponent().getClassName());
        assertEquals("Newer chapter", result.getStringExtra("ChaName"));
        // The -1 defaults make a missing extra fail the assertion instead of passing as zero.
        assertEquals(8, result.getIntExtra("RightAns", -1));
        assertEquals(2, result.getIntExtra("WrongAns", -1));
        // TotalQue is not stored; History computes it as the sum of the two parsed counts.
        assertEquals(10, result.getIntExtra("TotalQue", -1));
    }

    @Test
    public void privacyPolicyShowsItsText() {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found,
                activity.getString(R.string.PrivacyPolicy_Text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view holds the text, and isShown also requires every ancestor of that view
        // to be visible.
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
