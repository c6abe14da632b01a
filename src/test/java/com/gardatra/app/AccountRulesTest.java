/*
 * Checks the rules behind the account screens. These cover how the request signature is built and
 * how HttpClient turns a reply body or a failed connection into a Message what code. They also
 * cover which inputs each screen refuses, either locally or after asking the server. Refusals are
 * detected by waiting for the latest toast or for the inline error view, and logins reuse
 * AccountJobsTest's helpers.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.type;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.MainApplication;
import com.gardatra.app.ui.EditPasswordActivity;
import com.gardatra.app.ui.FeedbackActivity;
import com.gardatra.app.ui.LoginActivity;
import com.gardatra.app.ui.RegisterActivity;

import core.shared.app.net.HttpClient;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
    }

    /**
     * Resolves the resource text first, so the comparison uses the same localized string the
     * screen shows. It waits rather than asserts because some refusals only appear after a server
     * round trip.
     */
    private static void waitForToast(Activity activity, int id) {
        String text = activity.getString(id);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signatureIsTheMd5OfThePasswordMd5AndTheTimestamp() {
        // This is the well-known MD5 of "123456", which confirms the helper returns 32 lowercase
        // hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", BaseActivity.md5("123456"));
        // buildSignature joins the password hash and the timestamp string in that order and hashes
        // the result: md5("e10adc…883e" + "1700000000000").
        assertEquals(BaseActivity.md5("e10adc3949ba59abbe56e057f20f883e1700000000000"),
                BaseActivity.buildSignature("e10adc3949ba59abbe56e057f20f883e", "1700000000000"));
    }

    @Test
    public void repliesBecomeWhatCodes() throws Exception {
        // Code 200 maps to what 1, with the data field placed as JSON text under the bundle key
        // request. This holds whether data is an object or a number such as 1700.
        Message ok = HttpClient.toMessage("{\"code\":200,\"data\":{\"token\":\"t\"}}");
        assertEquals(1, ok.what);
        assertEquals("{\"token\":\"t\"}", ok.getData().getString("request"));
        assertEquals("1700", HttpClient.toMessage("{\"code\":200,\"data\":1700}").getData().getString("request"));
        // Other codes pass through unchanged as what, and msg takes the place of data: code 2
        // gives what 2 plus the message text, and 510 gives 510.
        Message refused = HttpClient.toMessage("{\"code\":2,\"msg\":\"账号或密码错误\"}");
        assertEquals(2, refused.what);
        assertEquals("账号或密码错误", refused.getData().getString("request"));
        assertEquals(510, HttpClient.toMessage("{\"code\":510,\"msg\":\"无数据\"}").what);
        // A body that is not JSON gives what 9.
        assertEquals(9, HttpClient.toMessage("<html>").what);

        // Binding port 0 and then closing the socket leaves a port nothing listens on, so the GET
        // below fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<Integer> whats = new ArrayList<>();
        // The handler is bound to the main looper, so it only receives the message while waitFor
        // idles that looper. A connection failure reports what 9, the same code as an unparsable
        // body.
        HttpClient.getInstance().get(MainApplication.instance, "http://127.0.0.1:" + closedPort + "/",
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        whats.add(msg.what);
                    }
                }, null);
        waitFor(() -> !whats.isEmpty());
        assertEquals(9, (int) whats.get(0));
    }

    @Test
    public void refusedLoginShowsTheServersText() {
        // The account exists but the password differs. The server's text goes into tv_account_err,
        // the screen stays open and the session stays logged out.
        server.users.put("refused", new StubServer.User("refused", BaseActivity.md5("rightpw")));
        LoginActivity wrong = AccountJobsTest.logIn("refused", "wrongpw");
        waitFor(() -> wrong.tv_account_err.isShown());
        assertEquals("账号或密码错误", wrong.tv_account_err.getText().toString());
        assertFalse(wrong.isFinishing());
        assertFalse(AccountJobsTest.user().getUser());

        // For an unknown account the same server text is checked as a toast rather than in the
        // error view.
        LoginActivity unknown = AccountJobsTest.logIn("nobody-here", "whatever");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void shortOrEmptyInputIsRefused() {
        server.users.put("shortpw", new StubServer.User("shortpw", BaseActivity.md5("123456")));
        // An empty account is refused with tishi5, and a five-character password with tishi6. The
        // user exists here, so only the length rule can explain the second refusal.
        LoginActivity login = AccountJobsTest.logIn("", "123456");
        waitForToast(login, R.string.tishi5);
        login = AccountJobsTest.logIn("shortpw", "12345");
        waitForToast(login, R.string.tishi6);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same RegisterActivity is reused and its fields are overwritten between clicks. A
        // five-character name gets login_hint2, and with an eight-character name a five-character
        // password gets login_hint5.
        type(register, R.id.ed1, "short");
        type(register, R.id.ed3, "long enough");
        click(register, R.id.bt2);
        waitForToast(register, R.string.login_hint2);
        type(register, R.id.ed1, "longname");
        type(register, R.id.ed3, "12345");
        click(register, R.id.bt2);
        waitForToast(register, R.string.login_hint5);
        // Seeding the name on the server lets registration pass the local checks and then fail on
        // the server's duplicate-name reply.
        server.users.put("takenname", new StubServer.User("takenname", BaseActivity.md5("123456")));
        type(register, R.id.ed1, "takenname");
        type(register, R.id.ed3, "123456");
        click(register, R.id.bt2);
        waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));

        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // With both fields empty the refusal is tishi1. Filling only the first field turns it into
        // tishi2, so the checks run in field order.
        click(edit, R.id.btn);
        waitForToast(edit, R.string.tishi1);
        type(edit, R.id.ed_account, "old");
        click(edit, R.id.btn);
        waitForToast(edit, R.string.tishi2);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty feedback is refused by a toast that already exists when the click returns, so no
        // waitFor is needed, and the screen stays open.
        click(feedback, R.id.btn);
        assertEquals("请您写下详细说明，方便我们第一时间处理", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
