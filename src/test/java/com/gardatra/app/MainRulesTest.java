/*
 * Checks the membership rules: how remaining time is formatted and which membership a session
 * counts as current. It also checks that the SVIP upgrade is refused without VIP time and that
 * declining the quote leaves the server's times unchanged. Logged-in screens come from
 * MainJobsTest.loggedInMain on the Harness server.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.gardatra.app.ui.MainActivity;

import core.base.app.session.UserSession;
import core.shared.app.viewmodel.LoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
    }


    @Test
    public void remainingTimeIsDaysAndHoursAndNoneOncePast() {
        long now = System.currentTimeMillis();
        // One day, two hours and a spare minute give 1天2小时, where the minute covers the time
        // between now and the call. A time already past gives 0天0小时, not a negative value.
        assertEquals("1天2小时", LoginViewModel.formatRemainingTime(now + 86400000L + 2 * 3600000L + 60000));
        assertEquals("0天0小时", LoginViewModel.formatRemainingTime(now - 5000));
        // After the six strings come the SVIP and VIP expiry times. The first is 1 ms past and the
        // second a minute ahead, so is_svip is false and is_vip true.
        UserSession lapsed = new UserSession("a", "p", "t", "a", "1", "1", now - 1, now + 60000, true, false, 0);
        assertFalse(lapsed.is_svip());
        assertTrue(lapsed.is_vip());
    }

    @Test
    public void upgradeIsRefusedWithoutVipAndNoLeavesTheTimes() {
        MainActivity main = MainJobsTest.loggedInMain(server, "novip", 0);
        // With no VIP days the refusal is a toast shown during the click, and no quote dialog is
        // created.
        click(main, R.id.tv_vipToSvip);
        assertEquals("vip剩余时间为0不可转svip", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity vip = MainJobsTest.loggedInMain(server, "declines", 4);
        long vipTime = server.users.get("declines").vipTime;
        click(vip, R.id.tv_vipToSvip);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining closes the dialog, and the account's vipTime on the server keeps its earlier
        // value.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(vipTime, server.users.get("declines").vipTime);
    }
}
