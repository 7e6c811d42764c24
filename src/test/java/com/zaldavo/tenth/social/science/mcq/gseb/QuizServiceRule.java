package com.zaldavo.tenth.social.science.mcq.gseb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import quizservice.QuizService;

/**
 * Starts the quiz-service stand-in on a free port of 127.0.0.1 and points the JVM's HTTP proxy at
 * it, so the app's own URL reaches it unchanged.
 */
public class QuizServiceRule extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void start() throws Exception {
        server = QuizService.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the service; the proxy setting stays, so requests then fail to connect. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, while the app's background task works. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the main looper run the window's next frame, and checks that it gave the view room. */
    public static <T extends View> T laidOut(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the window gave the view no room", view.getHeight() > 0);
        return view;
    }

    /** Waits for the error Snackbar and returns its action. */
    public static TextView snackbarAction(Activity activity) throws Exception {
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.Error), text.getText().toString());
        return activity.findViewById(com.google.android.material.R.id.snackbar_action);
    }
}
