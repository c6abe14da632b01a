/*
 * Exercises the main screen and the screens reached from it: the tabs, the ad banner, and the Me
 * tab as guest and as member. It also covers the VIP to SVIP upgrade, device management, TVIP
 * entries and the cloud phone purchase page. Memberships are seeded on the server as absolute
 * expiry times in milliseconds, so displayed remaining times depend on the clock when the reply is
 * built. opened takes the Intent the previous screen started and builds the target from it, which
 * chains screens without a real task stack. Replies arrive later on the main looper, so most
 * checks use Harness.waitFor.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.type;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.ui.AddYunPhoneActivity;
import com.gardatra.app.ui.LoginActivity;
import com.gardatra.app.ui.MainActivity;
import com.gardatra.app.ui.MyDeviceActivity;
import com.gardatra.app.ui.MyDeviceUpdateActivity;
import com.gardatra.app.ui.MyTVIPActivity;
import com.gardatra.app.ui.m1.SearchActivity;
import com.gardatra.app.ui.m1.SelectFilesActivity;
import com.gardatra.app.ui.m2.AdvertisingFragment;
import com.gardatra.app.ui.m3.MeFragment;

import app.util.DeviceIdHelper;
import core.base.app.util.PreferenceManager;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Milliseconds in one day, used to turn day counts into expiry timestamps.
     */
    private static final long DAY = 86400000L;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
    }

    /**
     * Pops the next started Intent, so each call consumes one start. Asserting the class first
     * gives a clear failure when a different screen was opened.
     */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen on the Me tab, with that account logged in. */
    static MainActivity loggedInMain(StubServer server, String name, long vipDays) {
        // The user always gets password secret1 and an SVIP time of 0. The main screen is switched
        // with r3 before logging in, so the Me fragment already shows when the session changes.
        server.users.put(name, new StubServer.User(name, BaseActivity.md5("secret1")));
        // The values after the name are the SVIP expiry and then the VIP expiry. A vipDays of 0
        // leaves the VIP time at 0 rather than now.
        server.setMembership(name, 0, vipDays == 0 ? 0 : System.currentTimeMillis() + vipDays * DAY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.r3);
        LoginActivity login = AccountJobsTest.logIn(name, "secret1");
        waitFor(login::isFinishing);
        return main;
    }

    /**
     * Reads a TextView by id inside the Me fragment, so the fragment must already have created its
     * view.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.meFragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsFollowButtonsAndSwipesHomeEntriesAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There are three pages. Clicking r2 selects page 1, and moving the pager to page 2 checks
        // r3, so buttons and pages stay in step both ways.
        assertEquals(3, main.viewPager.getAdapter().getCount());
        click(main, R.id.r2);
        assertEquals(1, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(2);
        assertTrue(main.r3.isChecked());

        main.viewPager.setCurrentItem(0);
        // Each home entry starts an activity. opened consumes that Intent, so the next check sees
        // only the following start.
        main.homeFragment.getView().findViewById(R.id.home_search).performClick();
        opened(main, SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        main.homeFragment.getView().findViewById(R.id.home_files).performClick();
        // The files entry passes is_ex true, the same extra ScriptJobsTest sets when it opens the
        // file browser directly.
        assertTrue(opened(main, SelectFilesActivity.class).getIntent().getBooleanExtra("is_ex", false));

        // A first back press shows the press-again toast rather than leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsFillTheBannerThatTurnsAndOpensLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdvertisingFragment ads = main.advertisingFragment;
        // The fragment's adapter is set only once the ad list has been handled, so its presence
        // marks the reply as processed.
        waitFor(() -> ads.adapter != null);
        // The server returns two ads. The banner's child 0 is the picture and child 1 the caption.
        assertEquals(2, ads.recyclerView.getAdapter().getItemCount());
        ImageView picture = (ImageView) ads.banner.getChildAt(0);
        // The image loads asynchronously, so the test waits for a drawable before reading the
        // caption.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals("新脚本上线", ((TextView) ads.banner.getChildAt(1)).getText().toString());
        // Advancing the looper clock by 3000 ms turns the banner to the next caption without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("会员限时优惠", ((TextView) ads.banner.getChildAt(1)).getText().toString());
        // Clicking the picture starts an ACTION_VIEW Intent with an ad's link as its data.
        picture.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/vip", browser.getDataString());
        // List rows use their own click listener, hence clickRow rather than tap.
        Harness.clickRow(ads.recyclerView, 0);
        assertEquals("http://127.0.0.1/news", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void meTabGuestThenUserThenLogout() {
        // As a guest the tab shows guest texts and hides logout, and the device entry leads to the
        // login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.r3);
        MeFragment me = main.meFragment;
        assertEquals("游客", text(main, R.id.tv_nick));
        assertEquals("普通用户", text(main, R.id.tv_svip));
        assertEquals(View.GONE, me.btn_outLogin.getVisibility());
        me.getView().findViewById(R.id.myDeviceView).performClick();
        opened(main, LoginActivity.class);

        server.users.put("member", new StubServer.User("member", BaseActivity.md5("secret1")));
        // The VIP expiry is 3 days, 5 hours and one spare minute ahead. The minute keeps the hour
        // count at 5 despite the milliseconds spent before the reply, giving 剩余3天5小时.
        server.setMembership("member", 0, System.currentTimeMillis() + 3 * DAY + 3600000L * 5 + 60000);
        LoginActivity login = AccountJobsTest.logIn("member", "secret1");
        waitFor(login::isFinishing);
        assertEquals("member", text(main, R.id.tv_nick));
        assertEquals("vip会员:剩余3天5小时", text(main, R.id.tv_vip));
        assertEquals("非svip用户", text(main, R.id.tv_svip));
        // tv_WebSite and tv_QQ may fill after the profile texts, so the test waits for both.
        waitFor(() -> text(main, R.id.tv_WebSite).length() > 0 && text(main, R.id.tv_QQ).length() > 0);
        assertEquals("VIP可免费使用全部脚本", text(main, R.id.tv_vipTips));

        // Only the SVIP time is set now, 2 days plus a minute, which displays as 2天0小时. Calling
        // onResume makes the fragment show the new times, which the wait confirms.
        server.setMembership("member", System.currentTimeMillis() + 2 * DAY + 60000, 0);
        me.onResume();
        waitFor(() -> text(main, R.id.tv_svip).equals("svip会员:剩余2天0小时"));

        // Logout needs no reply: the guest texts are back as soon as the click's looper work has
        // run.
        click(main, R.id.btn_outLogin);
        assertEquals("游客", text(main, R.id.tv_nick));
        assertEquals(View.GONE, me.btn_outLogin.getVisibility());
    }

    @Test
    public void vipUpgradesToSvipAfterTheQuote() {
        // Starts with 10 VIP days. Confirming the quote is expected to leave an SVIP time starting
        // at 4 days and no VIP time.
        MainActivity main = loggedInMain(server, "upgrader", 10);
        click(main, R.id.tv_vipToSvip);
        // The dialog only appears after the quote reply, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(main, R.id.tv_svip).startsWith("svip会员:剩余4天"));
        assertEquals("非vip用户", text(main, R.id.tv_vip));
    }

    @Test
    public void myDevicesRegenerateEditUnbindAndDelete() {
        // No VIP is needed here. The id shown first is the one DeviceIdHelper gives for this
        // context.
        MainActivity main = loggedInMain(server, "deviceuser", 0);
        String firstId = DeviceIdHelper.getDeviceId(main);
        main.meFragment.getView().findViewById(R.id.myDeviceView).performClick();
        MyDeviceActivity devices = opened(main, MyDeviceActivity.class);
        assertEquals(firstId, devices.tv_iemi.getText().toString());
        // One device is expected on the account after login.
        waitFor(() -> devices.devices.size() == 1);

        // bt1 replaces the shown id with a new one. A fresh login then carries it to the server,
        // whose device map must contain it.
        click(devices, R.id.bt1);
        String newId = devices.tv_iemi.getText().toString();
        assertNotEquals(firstId, newId);
        waitFor(AccountJobsTest.logIn("deviceuser", "secret1")::isFinishing);
        assertTrue(server.users.get("deviceuser").devices.containsKey(newId));

        // getView is called directly with no convertView, which yields a row and its buttons
        // without laying out the ListView.
        devices.deviceAdapter.getView(0, null, devices.listview).findViewById(R.id.btn_edit).performClick();
        MyDeviceUpdateActivity update = opened(devices, MyDeviceUpdateActivity.class);
        type(update, R.id.ed1, "我的平板");
        type(update, R.id.ed3, "卧室");
        click(update, R.id.bt2);
        waitFor(update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // Activities built separately are not linked, so the update screen's result is delivered
        // by hand. Request code 1 with RESULT_OK makes the list reload, now holding the old and
        // the new id.
        devices.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> devices.devices.size() == 2 && devices.devices.stream().anyMatch(d -> d.getRemark().equals("卧室")));

        // The test does not fix the server's order, so the edited row is found by its remark.
        int edited = devices.devices.get(0).getRemark().equals("卧室") ? 0 : 1;
        devices.deviceAdapter.getView(edited, null, devices.listview).findViewById(R.id.btn_edit).performClick();
        MyDeviceUpdateActivity unbind = opened(devices, MyDeviceUpdateActivity.class);
        // bt1 on the update screen leaves one device after the reload. Deleting that last row then
        // empties both the list and the server record.
        click(unbind, R.id.bt1);
        waitFor(unbind::isFinishing);
        devices.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> devices.devices.size() == 1);
        devices.deviceAdapter.getView(0, null, devices.listview).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> devices.devices.isEmpty());
        assertTrue(server.users.get("deviceuser").devices.isEmpty());
    }

    @Test
    public void myTvipListsTheAccountsEntries() throws Exception {
        MainActivity main = loggedInMain(server, "tvipuser", 0);
        // The entry is added after login but before the screen opens, so the screen's first
        // request already sees it.
        server.addTvip("tvipuser", "TVIP月卡", System.currentTimeMillis() + 5 * DAY);
        main.meFragment.getView().findViewById(R.id.tvipChargeView).performClick();
        MyTVIPActivity tvip = opened(main, MyTVIPActivity.class);
        // adapter is set once the reply is handled, and tvipItems then holds the server's entries.
        waitFor(() -> tvip.adapter != null);
        assertEquals("TVIP月卡", tvip.tvipItems.get(0).tvipName);
    }

    @Test
    public void cloudPhoneGradesGoodsAndPrices() throws Exception {
        MainActivity main = loggedInMain(server, "buyer", 0);
        // The socket is bound but never accepts, so connections queue and get no answer. The goods
        // list is therefore still empty when a period is picked, and the socket closes at the end
        // of the block.
        try (ServerSocket silent = new ServerSocket(0)) {
            PreferenceManager.getInstance().putString("server_url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            main.meFragment.getView().findViewById(R.id.vipChargeView).performClick();
            AddYunPhoneActivity early = opened(main, AddYunPhoneActivity.class);
            click(early, R.id.rb_quarter);
            // Picking a period with no goods loaded must not fail, and it leaves goodsList empty.
            assertTrue(early.goodsList.isEmpty());
        }
        // Writes the live server's URL back into server_url for the second screen.
        Harness.server();
        main.meFragment.getView().findViewById(R.id.vipChargeView).performClick();
        AddYunPhoneActivity buy = opened(main, AddYunPhoneActivity.class);
        waitFor(() -> buy.goodsAdapter != null);
        // The first grade and its first goods are selected by default. The discounted price is
        // shown, with the list price struck through.
        assertEquals("标准版", buy.tv_gradeName.getText().toString());
        assertEquals("2核 2G内存", buy.tv_gradeConfig.getText().toString());
        assertEquals("标准版月卡", buy.tv_msg_goods.getText().toString());
        assertEquals("￥25", buy.tv_msg_amountDiscount.getText().toString());
        assertEquals("￥30", buy.tv_msg_amount.getText().toString());
        assertTrue((buy.tv_msg_amount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The year option changes the goods and hides the struck-through amount.
        click(buy, R.id.rb_year);
        assertEquals("标准版年卡", buy.tv_msg_goods.getText().toString());
        assertEquals(View.GONE, buy.tv_msg_amount.getVisibility());

        // Picking another grade resets the period to month and rebuilds the goods list. Idling
        // lets the list lay out before its second row is clicked.
        buy.gv_grade.getChildAt(1).performClick();
        assertEquals("高配版", buy.tv_gradeName.getText().toString());
        assertTrue(buy.rb_month.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        buy.listview_goods.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("高配版双月卡", buy.tv_msg_goods.getText().toString());
        assertEquals("￥90", buy.tv_msg_amountDiscount.getText().toString());
        // activated marks the current grade and goods, and it moves with each pick.
        assertFalse(buy.gv_grade.getChildAt(0).isActivated());
        assertTrue(buy.gv_grade.getChildAt(1).isActivated());
        assertTrue(buy.listview_goods.getChildAt(1).isActivated());

        // The test waits for iv_ft's image before clicking buy. The click only shows a toast.
        waitFor(() -> buy.iv_ft.getDrawable() != null);
        click(buy, R.id.tv_buy);
        assertEquals("请扫码二维码下载购买", ShadowToast.getTextOfLatestToast());
    }
}
