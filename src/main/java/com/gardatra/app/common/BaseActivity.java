/*
 * Base for the app's activities: onCreate sets the subclass layout, binds ButterKnife views,
 * registers with AppManager and only then calls initData, so subclasses can use the bound views
 * there. It also holds static login state shared across screens, plus helpers for preferences,
 * toasts, URL encoding, MD5 signing, the version code, window dimming and logout.
 */
package com.gardatra.app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.util.DeviceIdHelper;
import core.base.app.session.UserSession;
import core.base.app.util.PreferenceManager;
import core.shared.app.net.HandlerHolder;
import core.shared.app.viewmodel.LoginViewModel;

import com.gardatra.app.ui.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared static that is not assigned here, so it stays null until other code sets it.
     */
    public static LoginViewModel userInfoService;
    public static String defaultId = "";
    public static String userToken = "";
    public static String userId = "";
    public static boolean loginFlag;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate so AppManager does not keep destroyed activities.
        AppManager.getInstance().removeActivity(this);
    }

    public void showToast(String text) {
        DeviceIdHelper.showToast(this, text);
    }

    public void showToastById(int id) {
        showToast(getString(id));
    }

    public String getSharedString(String key) {
        return PreferenceManager.getInstance().getString(key);
    }

    public void saveUserData(String key, String value) {
        PreferenceManager.getInstance().putString(key, value);
    }

    public boolean isNotBlank(String text) {
        // Whitespace-only text counts as blank: "  " gives false and " a " gives true.
        return text != null && text.trim().length() > 0;
    }

    public String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback of returning
            // the unencoded text is not reached in practice.
            return text;
        }
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a byte as unsigned, so 0x0a gives "0a" and
                // -1 gives "ff", and the 16-byte digest always becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login's password field: the password's md5 signed with the timestamp the server handed out. */
    public static String buildSignature(String md5Password, String timestamp) {
        // Concatenates first, then hashes: with timestamp "123", the result is the MD5 of the
        // 32-character hash followed by "123".
        return md5(md5Password + timestamp);
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives 0 if the app's own package is not found, so any server versionCode above 0
            // counts as newer.
            return 0;
        }
    }

    /**
     * 1f is fully opaque, the value PopupDismissListener restores after the notice.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /** Forgets the saved account and password, makes the session a guest and opens the login screen. */
    public void logout(Context context) {
        saveUserData("account", null);
        saveUserData("psd", null);
        HandlerHolder.getInstance().save(false, null, null, null);
        // Sets the application-wide userLiveData, which as LiveData.setValue has to run on the
        // main thread.
        MainApplication.instance.userLiveData.setValue(UserSession.guest(""));
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
