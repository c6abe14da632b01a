/*
 * Tests the start-up flow in WelcomeActivity against the stub server: starting as a guest, signing
 * in with a saved account, the periodic session refresh and the update dialog. setUp sets up a
 * server whose version and notice settings let start-up go straight to MainActivity unless a test
 * changes them. The start, until, welcome and user helpers are static so that StartupRulesTest can
 * use them as well.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.MainApplication;
import com.gardatra.app.ui.MainActivity;
import com.gardatra.app.ui.WelcomeActivity;

import core.base.app.session.UserSession;
import core.shared.app.net.HandlerHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        // Other values in the same call bring up the update dialog, as shown in
        // updateDialogIgnoreCancelAndDownload.
        server.setAppVersion(1, 1);
        // With no notice set, no popup holds up start-up.
        server.setNotice(null, null);
    }

    /** Starts the app and lets the start-up run, answering the permission prompt; the screen it opens, if any. */
    static Intent start(WelcomeActivity welcome, boolean allow) {
        // Idles the main looper for at most 10 seconds, answering prompts along the way, and stops
        // early once the welcome screen is finishing.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until && !welcome.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Stops only after a round in which no prompt was answered and an activity start is
            // already waiting, so a prompt that comes after the start is still answered.
            if (!StartApp.answer(welcome, allow) && shadowOf(welcome).peekNextStartedActivity() != null) {
                break;
            }
        }
        // Takes the waiting start off the queue; the result is null when start-up ended without
        // opening a screen.
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** Lets the start-up run, the permissions allowed, until the condition holds. */
    static void until(WelcomeActivity welcome, BooleanSupplier condition) {
        // Answers permission prompts on every poll so that start-up keeps moving while the
        // condition is checked.
        waitFor(() -> {
            StartApp.answer(welcome, true);
            return condition.getAsBoolean();
        });
    }

    static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    static UserSession user() {
        // The current session is read from the application's live data, which start-up fills in.
        return MainApplication.instance.userLiveData.getValue();
    }

    @Test
    public void startsAsAGuestKeepingTheVisitorToken() {
        WelcomeActivity first = welcome();
        assertEquals(MainActivity.class.getName(), start(first, true).getComponent().getClassName());
        // A guest session is not a user session, and its token is the visitorToken saved in shared
        // preferences.
        assertFalse(user().getUser());
        String token = first.getSharedString("visitorToken");
        assertEquals(token, user().getToken());

        // A second start finds the saved token and reuses it instead of getting a new one.
        start(welcome(), true);
        assertEquals(token, user().getToken());
    }

    @Test
    public void startsWithTheSavedAccountAndKeepsItsTimesFresh() {
        // The server account and the saved credentials both hold the MD5 of the password, under
        // the keys "account" and "psd".
        server.users.put("saved1", new StubServer.User("saved1", BaseActivity.md5("secret1")));
        WelcomeActivity welcome = welcome();
        welcome.saveUserData("account", "saved1");
        welcome.saveUserData("psd", BaseActivity.md5("secret1"));
        Intent main = start(welcome, true);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(user().getUser());
        assertEquals("saved1", user().getAccount());

        // MainActivity is built from the exact intent that the welcome screen started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        long vipTime = System.currentTimeMillis() + 86400000L;
        // The membership changes on the server only after sign-in; idling for REFRESH_MS runs the
        // periodic refresh, which must pick up the new VIP time.
        server.setMembership("saved1", 0, vipTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HandlerHolder.REFRESH_MS));
        waitFor(() -> user().getVipTime() == vipTime);

        // Destroying MainActivity must remove the refresh task from the shared handler, so that it
        // no longer runs.
        controller.destroy();
        HandlerHolder holder = HandlerHolder.getInstance();
        assertFalse(holder.handler.hasCallbacks(holder.refreshTask));
    }

    @Test
    public void updateDialogIgnoreCancelAndDownload() throws Exception {
        server.setAppVersion(2, 1);
        WelcomeActivity ignore = welcome();
        until(ignore, () -> ignore.updateDialog != null && ignore.updateDialog.isShowing());
        TextView text = ignore.updateDialog.findViewById(R.id.txt_content);
        // The dialog shows the release notes supplied by the stub server.
        assertEquals("修复了一些问题", text.getText().toString());
        Button neutral = ignore.updateDialog.findViewById(R.id.btn_neutral);
        assertEquals("忽略此版本", neutral.getText().toString());
        // Ignoring this version lets start-up go on, and a later start shows no dialog for the
        // same version at all.
        neutral.performClick();
        assertEquals(MainActivity.class.getName(), start(ignore, true).getComponent().getClassName());
        WelcomeActivity again = welcome();
        start(again, true);
        assertNull(again.updateDialog);

        // A newer version is not covered by the earlier ignore, and this one offers only a cancel
        // button instead of ignore.
        server.setAppVersion(3, 2);
        WelcomeActivity update = welcome();
        until(update, () -> update.updateDialog != null && update.updateDialog.isShowing());
        update.updateDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, update.updateDialog.findViewById(R.id.layout_progress).getVisibility());
        // The installer is started from the application context, so the test polls the
        // application's queue rather than the activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("100%", update.progressText.getText().toString());
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The downloaded package file is named gardatra, and the installer is given that file's
        // path.
        assertTrue(installer.getData().getPath().endsWith("/gardatra"));

        WelcomeActivity cancel = welcome();
        until(cancel, () -> cancel.updateDialog != null && cancel.updateDialog.isShowing());
        Button required = cancel.updateDialog.findViewById(R.id.btn_neutral);
        assertEquals("取消", required.getText().toString());
        required.performClick();
        // Cancelling a version that cannot be skipped closes the welcome screen.
        assertTrue(cancel.isFinishing());
    }
}
