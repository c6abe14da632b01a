/*
 * Drives the account screens end to end under Robolectric against the shared StubServer from
 * Harness. Each test seeds server.users, fills fields with Harness.type, presses buttons with
 * Harness.click, then waits with Harness.waitFor, because replies reach the main looper later. The
 * session is read from MainApplication's userLiveData, so a login done through one screen is
 * visible to later screens. The static helpers logIn and user are reused by AccountRulesTest and
 * MainJobsTest.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.type;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.MainApplication;
import com.gardatra.app.ui.EditPasswordActivity;
import com.gardatra.app.ui.FeedbackActivity;
import com.gardatra.app.ui.LoginActivity;
import com.gardatra.app.ui.RegisterActivity;

import core.base.app.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set in setUp from Harness. That call also writes the server's URL into server_url, so every
     * screen built afterwards talks to this server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
    }

    /**
     * Builds and starts a new LoginActivity, types both fields and clicks submit, then returns
     * without waiting for the reply. Callers wait on isFinishing or on the error view themselves.
     */
    static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_account, account);
        type(login, R.id.ed_psd, password);
        click(login, R.id.btn);
        return login;
    }

    /**
     * Reads the application-wide LiveData without observing it, so it returns whatever session
     * value was last set at the moment of the call.
     */
    static UserSession user() {
        return MainApplication.instance.userLiveData.getValue();
    }

    @Test
    public void logInSetsTheSessionSavesTheAccountAndCloses() {
        // The user record holds md5("secret1"), while the plain password is what gets typed into
        // the login screen.
        server.users.put("loginuser", new StubServer.User("loginuser", BaseActivity.md5("secret1")));
        LoginActivity login = logIn("loginuser", "secret1");
        // The login screen finishes itself after a successful reply. By then the session and the
        // shared preferences have been filled.
        waitFor(login::isFinishing);
        assertTrue(user().getUser());
        assertEquals("loginuser", user().getAccount());
        assertFalse(user().getToken().isEmpty());
        // Login saves the account and the MD5 of the password, not the plain text, in shared
        // preferences.
        assertEquals("loginuser", login.getSharedString("account"));
        assertEquals(BaseActivity.md5("secret1"), login.getSharedString("psd"));
        // A second login screen pre-fills only the saved account. Its password field starts empty
        // even though a hash is stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("loginuser", again.ed_account.getText().toString());
        assertEquals("", again.ed_psd.getText().toString());
        // Clicking top_name finishes the screen without a new login, as the next assertion checks.
        click(again, R.id.top_name);
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerThenLogIn() {
        // Registration is reached from the login screen through a started Intent. That Intent is
        // taken from the shadow and used to build RegisterActivity, so the new screen sees the
        // same extras.
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(start, R.id.tv_register);
        Intent opened = shadowOf(start).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();
        type(register, R.id.ed1, "newcomer");
        type(register, R.id.ed3, "pass123");
        click(register, R.id.bt2);
        // Registration finishes the screen on success and shows the success toast. The new account
        // can then log in straight away.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = logIn("newcomer", "pass123");
        waitFor(login::isFinishing);
        assertEquals("newcomer", user().getAccount());
    }

    @Test
    public void changePasswordLogsOutAndOnlyTheNewOneLogsIn() {
        server.users.put("changer", new StubServer.User("changer", BaseActivity.md5("oldpass")));
        LoginActivity login = logIn("changer", "oldpass");
        waitFor(login::isFinishing);

        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // On this screen ed_account takes the old password and ed_psd the new one.
        type(edit, R.id.ed_account, "oldpass");
        type(edit, R.id.ed_psd, "newpass");
        click(edit, R.id.btn);
        waitFor(() -> "修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(user().getUser());
        // The saved account is removed from preferences, so getSharedString returns null rather
        // than an empty string.
        assertEquals(null, edit.getSharedString("account"));

        // The old password must now fail: the error view appears and the screen stays open. Only
        // the new password then finishes the login.
        LoginActivity old = logIn("changer", "oldpass");
        waitFor(() -> old.tv_account_err.isShown());
        assertFalse(old.isFinishing());
        LoginActivity renewed = logIn("changer", "newpass");
        waitFor(renewed::isFinishing);
        assertTrue(user().getUser());
    }

    @Test
    public void feedbackIsSentWithItsTypeAndContact() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Checking rb2 picks the type that arrives as activeTitle. ed_account carries the text,
        // sent as activeValue, and ed_psd the contact.
        feedback.rb2.setChecked(true);
        type(feedback, R.id.ed_account, "搜索很慢");
        type(feedback, R.id.ed_psd, "12345");
        click(feedback, R.id.btn);
        waitFor(feedback::isFinishing);
        // The server keeps each posted body as a JSON object. optString returns an empty string
        // for a missing key, so an absent field fails the comparison rather than throwing.
        assertEquals(1, server.feedback.size());
        assertEquals("功能建议", server.feedback.get(0).optString("activeTitle"));
        assertEquals("搜索很慢", server.feedback.get(0).optString("activeValue"));
        assertEquals("12345", server.feedback.get(0).optString("contact"));
    }
}
