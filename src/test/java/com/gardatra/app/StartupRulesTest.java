/*
 * Covers the ways start-up can end or be held up: refused permissions, a listed package being
 * installed, an unreachable server, a malformed device-code file and a notice popup. It uses the
 * helpers from StartupJobsTest on a stub server whose version and notice settings let start-up go
 * straight to MainActivity.
 */
package com.gardatra.app;

import static com.gardatra.app.StartupJobsTest.start;
import static com.gardatra.app.StartupJobsTest.until;
import static com.gardatra.app.StartupJobsTest.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardatra.app.ui.MainActivity;
import com.gardatra.app.ui.WelcomeActivity;

import core.base.app.util.PreferenceManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        server.setAppVersion(1, 1);
        server.setNotice(null, null);
    }

    @Test
    public void refusedPermissionsCloseTheApp() {
        WelcomeActivity welcome = welcome();
        // With permissions refused, no screen is opened, the welcome screen finishes and a toast
        // asks for the permissions.
        assertNull(start(welcome, false));
        assertTrue(welcome.isFinishing());
        assertEquals("请授予应用所需的权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListedPackageInstalledRefusesToGoOn() {
        PackageInfo cheat = new PackageInfo();
        // Installing a package under this name makes start-up stop with a toast and open no
        // screen.
        cheat.packageName = "com.cheat.tool";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cheat);
        WelcomeActivity welcome = welcome();
        assertNull(start(welcome, true));
        assertEquals("检测到违规软件，请卸载后再使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerShowsTheFailureAndCloses() throws Exception {
        // The port is free when chosen and closed again when the try block ends, so the saved
        // server URL points at a port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            PreferenceManager.getInstance().putString("server_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        WelcomeActivity welcome = welcome();
        assertNull(start(welcome, true));
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeviceCodeFileWithoutItsSeparatorIsPassedOver() throws Exception {
        File conf = new File(Environment.getExternalStorageDirectory(), ".instance.conf");
        Files.write(conf.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals(MainActivity.class.getName(), start(welcome(), true).getComponent().getClassName());
    }

    @Test
    public void aNoticeShowsAndOkOrBackGoesOn() throws Exception {
        // The first argument becomes the popup's title and the second its body.
        server.setNotice("维护公告", "今晚十点维护");
        WelcomeActivity back = welcome();
        until(back, () -> back.popupWindow != null && back.popupWindow.isShowing());
        View popup = back.popupWindow.getContentView().getRootView();
        // A full back-key press, both down and up, on the popup's root view dismisses it, after
        // which start-up carries on.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(back.popupWindow.isShowing());
        assertEquals(MainActivity.class.getName(), start(back, true).getComponent().getClassName());

        WelcomeActivity welcome = welcome();
        until(welcome, () -> welcome.popupWindow != null && welcome.popupWindow.isShowing());
        TextView title = welcome.popupWindow.getContentView().findViewById(R.id.txt_progress);
        assertEquals("维护公告", title.getText().toString());
        // Tapping OK has the same effect as back: the popup closes and MainActivity opens.
        welcome.popupWindow.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals(MainActivity.class.getName(), start(welcome, true).getComponent().getClassName());
    }
}
