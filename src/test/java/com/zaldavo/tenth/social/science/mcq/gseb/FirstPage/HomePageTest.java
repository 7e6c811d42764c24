/*
 * Robolectric tests of the start screen. The screen is reached through the package's launch
 * intent, so the tests also confirm that the launcher activity is HomePage. They assert the
 * heading, the medium label and the spinner's shown language, and that this selection is saved
 * under LanguageDetails. They also check that each button starts its screen or, for Exit,
 * finishes.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.FirstPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldavo.tenth.social.science.mcq.gseb.AllCategory.Category;
import com.zaldavo.tenth.social.science.mcq.gseb.History.History;
import com.zaldavo.tenth.social.science.mcq.gseb.PrivacyPolicy.PrivacyPolicy;
import com.zaldavo.tenth.social.science.mcq.gseb.QuizServiceRule;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** The app's start (see the README): its screens reach the quiz-service stand-in. */
    @Rule
    public QuizServiceRule service = new QuizServiceRule();

    private HomePage activity;

    @Before
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager instead of naming HomePage means the
        // cast below fails if another activity is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the views and the spinner's initial selection
        // exist before each test.
        activity = (HomePage) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherShowsHeadingMediumAndSavedLanguage() {
        assertEquals(activity.getString(R.string.HomePage_AppName),
                ((TextView) activity.findViewById(R.id.AppName)).getText().toString());
        assertEquals("(Eng Med)", ((TextView) activity.findViewById(R.id.medium)).getText().toString());

        Spinner spinner = activity.findViewById(R.id.spinner_lang);
        TextView shown = spinner.getSelectedView().findViewById(R.id.textView);
        // Nothing is saved beforehand in this test, so the Gujarati entry shown here and the "2"
        // saved below are what the screen picks on its own at startup.
        assertEquals("Gujarati Questions", shown.getText().toString());

        SharedPreferences pref = activity.getSharedPreferences("LanguageDetails", 0);
        assertEquals("2", pref.getString("LangID", null));
        assertEquals("Gujarati Questions", pref.getString("LangName", null));
    }

    @Test
    public void buttonsOpenTheirScreensAndExitCloses() {
        assertOpens(R.id.btn_Start, Category.class);
        assertOpens(R.id.btn_History, History.class);
        assertOpens(R.id.btn_PrivacyPolicy, PrivacyPolicy.class);

        activity.findViewById(R.id.btn_Exit).performClick();
        // Exit finishes the screen instead of starting anything.
        assertTrue(activity.isFinishing());
    }

    private void assertOpens(int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by the latest click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
