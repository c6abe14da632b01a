/*
 * Robolectric test of the app's start-up path. Each activity the chain starts is built in turn,
 * and the main looper is pumped while permission prompts are answered. Once the screen has moved
 * on, or after five seconds, its visible texts are printed and the next started intent is
 * followed. The walk ends when a screen starts nothing, and the server is stopped after that.
 */
package com.gardatra.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.base.app.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The start command (README): the stub server on a free loopback port, the app's server setting pointed at
 * it, the manifest's launcher activity started under Robolectric, the start-up chain let run (permission
 * prompts answered "allow", as a user would), and each screen it reaches printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Stored before any activity is built, so the app reads the stub address from its first
        // request on.
        PreferenceManager.getInstance().putString("server_url", server.url());
        System.out.println("stub server: " + server.url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gardatra.app");
        // The walk ends when no launch intent exists or when a screen starts no other activity.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Each screen gets at most five seconds of wall time; a screen that never starts
            // another is printed after that.
            long until = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < until) {
                // idle runs every queued main-looper task, including Handler messages posted by
                // network callbacks.
                shadowOf(Looper.getMainLooper()).idle();
                // A prompt answered in this round keeps the wait going, since granting can lead to
                // another prompt; otherwise a pending started activity means the screen has moved
                // on.
                if (!answer(activity, true) && shadowOf(activity).peekNextStartedActivity() != null) {
                    break;
                }
                Thread.sleep(50);
            }
            System.out.println("screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // This takes the intent that was peeked at above; any permission prompts were already
            // removed by answer.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    /** Answers a pending permission prompt ("allow" or "deny") as a user would; false when none is pending. */
    public static boolean answer(Activity activity, boolean allow) {
        Intent prompt = shadowOf(activity).peekNextStartedActivity();
        // Only an intent with the permission-request action counts as a prompt; anything else at
        // the head of the queue is left for the caller.
        if (prompt == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.getAction())) {
            return false;
        }
        // The prompt sits in both queues, so it is removed from the plain one and taken from the
        // for-result one, whose request code goes back to the activity.
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The array starts as all zeros, which equals PERMISSION_GRANTED, so the allow path needs
        // no fill.
        int[] results = new int[names.length];
        if (allow) {
            // Granting on the application shadow makes later permission checks report granted as
            // well.
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        System.out.println("permissions asked: " + String.join(", ", names) + (allow ? " (allowed)" : " (denied)"));
        activity.onRequestPermissionsResult(asked.requestCode, names, results);
        return true;
    }

    private static void printTexts(View view) {
        // A view that isn't shown is skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty text prints the hint in parentheses; a view with neither text nor hint prints
            // nothing, though its children are still visited.
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "(" + hint + ")"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
