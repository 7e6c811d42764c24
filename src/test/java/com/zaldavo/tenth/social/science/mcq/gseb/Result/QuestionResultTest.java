/*
 * A Robolectric test of the result screen. It passes a chapter name and counts as extras, with
 * LangID "2", then checks the heading, the three count labels and the pie chart's two slices.
 * Finally it checks that Done closes the screen.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Result;

import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionResultTest {

    @Test
    public void showsCountsAndWrongRightChartAndDoneCloses() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguageDetails", 0).edit()
                .putString("LangID", "2").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionResult.class)
                .putExtra("ChaName", "સંસાધનો અને ખેતી")
                .putExtra("RightAns", 7).putExtra("WrongAns", 3).putExtra("TotalQue", 10);
        QuestionResult activity = Robolectric.buildActivity(QuestionResult.class, intent).setup().get();

        // The heading is the localized chapter label, a space, then the name, the same form used
        // on the chapter list.
        assertEquals(activity.getString(R.string.Chapter_Guj) + " સંસાધનો અને ખેતી", text(activity, R.id.chapName));
        assertEquals("7", text(activity, R.id.txt_RightAns));
        assertEquals("3", text(activity, R.id.txt_WrongAns));
        // TotalQue is passed separately from the two counts; here 7 and 3 agree with 10.
        assertEquals("10", text(activity, R.id.txt_TotalAns));

        // laidOut lets the chart's frame run and checks that the chart has height before its data
        // is read. Slice 0 is Wrong with 3 and slice 1 is Right with 7, the order that gives them
        // SetValue_Graph's red and green.
        PieDataSet slices = laidOut((PieChart) activity.findViewById(R.id.PieChart_Result)).getData().getDataSet();
        assertEquals(2, slices.getEntryCount());
        assertEquals("Wrong", slices.getEntryForIndex(0).getLabel());
        assertEquals(3f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals("Right", slices.getEntryForIndex(1).getLabel());
        assertEquals(7f, slices.getEntryForIndex(1).getValue(), 0f);

        activity.findViewById(R.id.btn_done).performClick();
        // Done finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }

    private static String text(QuestionResult activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
