/*
 * Robolectric tests of the chapter list screen, run with QuizServiceRule's local service. With the
 * service up, a saved LangID picks Gujarati ("2") or English ("1") names, a row tap starts
 * Question_Details with the chapter code and name, and up closes the screen. With the service
 * stopped, the screen shows an error panel and a Snackbar; both its RETRY action and the panel's
 * retry button reload the list once the service is back. Loading happens in the background, so
 * every check first waits through waitFor.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.AllCategory;

import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.laidOut;
import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.snackbarAction;
import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.tenth.social.science.mcq.gseb.Question.Question_Details;
import com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private static final String FIRST_CHAPTER_GUJ = "ભારતનો સ્વાતંત્ર્ય સંગ્રામ";

    @Rule
    public QuizServiceRule service = new QuizServiceRule();

    private Category open(String langId) {
        // LangID is written before the activity is built so it is in place when the screen starts.
        // commit writes synchronously, unlike apply.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguageDetails", 0).edit()
                .putString("LangID", langId).commit();
        return Robolectric.buildActivity(Category.class).setup().get();
    }

    private static int rows(Category activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Counts adapter items rather than laid-out children, so it works before any layout pass.
        return list.getAdapter().getItemCount();
    }

    private static TextView firstRow(Category activity) {
        // Children exist only after a layout pass, hence laidOut first. Index 0 is the top row.
        RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));
        return list.getChildAt(0).findViewById(R.id.chapter_name);
    }

    @Test
    public void listsChaptersInSavedLanguageAndTapOpensQuiz() throws Exception {
        Category activity = open("2");
        // Three rows is the chapter count the service returns. Once they are in, the shimmer
        // placeholder is expected to be hidden.
        waitFor(() -> rows(activity) == 3);

        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(activity.getString(R.string.Chapter_Guj), activity.getSupportActionBar().getTitle());
        TextView row = firstRow(activity);
        // The row shows the localized chapter label, a space, then the name. The quiz intent below
        // carries the bare name without the label.
        assertEquals(activity.getString(R.string.Chapter_Guj) + " " + FIRST_CHAPTER_GUJ, row.getText().toString());

        row.performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(Question_Details.class.getName(), quiz.getComponent().getClassName());
        // "201" is the code the service gives the first chapter.
        assertEquals("201", quiz.getStringExtra("ChaCode"));
        assertEquals(FIRST_CHAPTER_GUJ, quiz.getStringExtra("ChaName"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void englishIdShowsEnglishNames() throws Exception {
        Category activity = open("1");
        waitFor(() -> rows(activity) == 3);
        assertEquals("Chapter Freedom Movement of India", firstRow(activity).getText().toString());
    }

    @Test
    public void serviceDownShowsErrorAndRetryButtonReloads() throws Exception {
        // Stopped before the activity opens, so the first load fails. The proxy properties stay
        // set, so the request cannot connect rather than going elsewhere.
        service.stop();
        Category activity = open("2");
        View error = activity.findViewById(R.id.lnr_Error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("RETRY", snackbarAction(activity).getText().toString());

        // start takes a new free port and resets the proxy port, so the retry reaches the new
        // server.
        service.start();
        activity.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> rows(activity) == 3);
        assertEquals(View.GONE, error.getVisibility());
        // Checks that the reloaded rows respond to taps, not just that they are shown.
        assertTapOpensQuiz(activity);
    }

    @Test
    public void snackbarRetryReloads() throws Exception {
        service.stop();
        Category activity = open("2");
        waitFor(() -> activity.findViewById(R.id.lnr_Error).getVisibility() == View.VISIBLE);

        service.start();
        snackbarAction(activity).performClick();
        waitFor(() -> rows(activity) == 3);
        assertTapOpensQuiz(activity);
    }

    private static void assertTapOpensQuiz(Category activity) {
        firstRow(activity).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(Question_Details.class.getName(), quiz.getComponent().getClassName());
    }
}
