/*
 * Robolectric tests of the quiz screen, run against QuizServiceRule's local service with LangID
 * "2". One test plays a seven-question chapter, answering the first question wrongly and the rest
 * correctly. It checks the card colours, the advance after a one-second pause, the result intent
 * and the saved history row. Other tests check that a longer chapter stops at ten questions, that
 * a failed load shows the error panel and RETRY and then reloads, and that a chapter with no
 * questions shows the error panel. Each shown question is matched by its text in DataBaseHelper's
 * stored list, so no display order is assumed.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Question;

import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.laidOut;
import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.snackbarAction;
import static com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zaldavo.tenth.social.science.mcq.gseb.Database.DataBaseHelper;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetQuestion_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule;
import com.zaldavo.tenth.social.science.mcq.gseb.R;
import com.zaldavo.tenth.social.science.mcq.gseb.Result.QuestionResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Question_DetailsTest {

    /**
     * Indexes 0 to 3 hold the cards for options 1 to 4, so the helpers subtract one from an option
     * number.
     */
    private static final int[] CARDS = {R.id.option_1_Card, R.id.option_2_Card, R.id.option_3_Card, R.id.option_4_Card};

    @Rule
    public QuizServiceRule service = new QuizServiceRule();

    private Question_Details open(String chapterCode, String chapterName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguageDetails", 0).edit()
                .putString("LangID", "2").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Question_Details.class)
                .putExtra("ChaCode", chapterCode).putExtra("ChaName", chapterName);
        return Robolectric.buildActivity(Question_Details.class, intent).setup().get();
    }

    private static void waitForQuestions(Question_Details activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.lnr_Questions).getVisibility() == View.VISIBLE);
    }

    private static String text(Question_Details activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int color(Question_Details activity, int option) {
        // Reads the card's default background colour, which the screen sets to green, red or
        // white.
        return ((CardView) activity.findViewById(CARDS[option - 1])).getCardBackgroundColor().getDefaultColor();
    }

    /** Taps an option's card; nextQuestion then lets the one-second pause run out. */
    private static void pick(Question_Details activity, int option) {
        activity.findViewById(CARDS[option - 1]).performClick();
    }

    private static void nextQuestion() {
        // Advances the main looper's clock by one second so the delayed move to the next question
        // runs. pick alone only colours the cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void quizScoresPicksShowsNextAndSavesResultAtItsCount() throws Exception {
        Question_Details activity = open("202", "સંસાધનો અને ખેતી");
        waitForQuestions(activity);
        laidOut(activity.findViewById(R.id.lnr_Questions));

        Map<String, GetQuestion_Model> stored = new HashMap<>();
        // Reads back the questions the screen stored. Keying them by text lets each shown question
        // find its answer whatever order they appear in.
        for (GetQuestion_Model question : new DataBaseHelper(activity).getAllQuestions()) {
            stored.put(question.getQuestionName(), question);
        }
        assertEquals(7, stored.size());
        GetQuestion_Model first = stored.get(text(activity, R.id.question_name));
        assertEquals(first.getOption1(), text(activity, R.id.Option_One));
        assertEquals(first.getOption4(), text(activity, R.id.Option_Four));

        for (int q = 0; q < 7; q++) {
            String shown = text(activity, R.id.question_name);
            // getAnsGuj holds the correct option's number as a string, from 1 to 4.
            int right = Integer.parseInt(stored.get(shown).getAnsGuj());
            // Only the first question is answered wrongly: right % 4 + 1 picks the next option and
            // wraps 4 to 1. For example, right 2 gives 3, and right 4 gives 1.
            int picked = q == 0 ? right % 4 + 1 : right;
            pick(activity, picked);
            // A wrong pick turns red while the correct card also turns green. For a correct pick,
            // both checks land on the same green card.
            assertEquals(picked == right ? Color.GREEN : Color.RED, color(activity, picked));
            assertEquals(Color.GREEN, color(activity, right));

            nextQuestion();
            // After the seventh pick there is no next question, so only the first six advances are
            // checked. Each advance resets the picked card to white for the new question.
            if (q < 6) {
                assertNotEquals(shown, text(activity, R.id.question_name));
                assertEquals(Color.WHITE, color(activity, picked));
            }
        }

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionResult.class.getName(), result.getComponent().getClassName());
        assertEquals("202", result.getStringExtra("ChaCode"));
        // One wrong answer out of seven gives 6 right and 1 wrong.
        assertEquals(6, result.getIntExtra("RightAns", -1));
        assertEquals(1, result.getIntExtra("WrongAns", -1));
        assertEquals(7, result.getIntExtra("TotalQue", -1));

        // Index 0 is the result just saved. Its standard and subject are the Gujarati strings the
        // screen stores for LangID "2".
        GetHistory_Model saved = new DataBaseHelper(activity).getHistory().get(0);
        assertEquals("ધોરણ ૧૦", saved.getStr_STD());
        assertEquals("સામાજિક વિજ્ઞાન", saved.getStr_SUB());
        assertEquals("સંસાધનો અને ખેતી", saved.getStr_ChapterName());
        assertEquals("6", saved.getStr_RightAns());
        assertEquals("1", saved.getStr_WrongAns());
    }

    @Test
    public void chapterWithMoreThanTenQuestionsEndsAfterTen() throws Exception {
        Question_Details activity = open("201", "ભારતનો સ્વાતંત્ર્ય સંગ્રામ");
        waitForQuestions(activity);

        for (int q = 0; q < 10; q++) {
            // The test always picks option 1, so the split between right and wrong is unknown and
            // only their sum is checked.
            pick(activity, 1);
            nextQuestion();
        }

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, result.getIntExtra("TotalQue", -1));
        assertEquals(10, result.getIntExtra("RightAns", -1) + result.getIntExtra("WrongAns", -1));
    }

    @Test
    public void serviceDownShowsErrorAndRetryLoadsQuestions() throws Exception {
        service.stop();
        Question_Details activity = open("203", "લોકશાહી અને અર્થતંત્ર");
        waitFor(() -> activity.findViewById(R.id.lnr_Error).getVisibility() == View.VISIBLE);
        assertEquals("RETRY", snackbarAction(activity).getText().toString());

        service.start();
        activity.findViewById(R.id.btn_retry).performClick();
        waitForQuestions(activity);
        // Once reloaded, chapter "203" leaves four questions in the database.
        assertEquals(4, new DataBaseHelper(activity).getAllQuestions().size());
    }

    @Test
    public void chapterWithNoQuestionsShowsError() throws Exception {
        // Chapter "204" comes back with no questions. The screen then shows the error panel and
        // keeps the question panel hidden.
        Question_Details activity = open("204", "No questions yet");
        waitFor(() -> activity.findViewById(R.id.lnr_Error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lnr_Questions).getVisibility());
    }
}
