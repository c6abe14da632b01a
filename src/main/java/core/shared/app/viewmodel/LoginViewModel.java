package core.shared.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import core.base.app.session.UserSession;

import com.gardatra.app.common.MainApplication;

public class LoginViewModel extends ViewModel {

    /** The app-wide user, so that every screen sees the same one. */
    public MutableLiveData<UserSession> getUserLiveData() {
        return MainApplication.instance.userLiveData;
    }

    public UserSession getSvipUserInfo() {
        return getUserLiveData().getValue();
    }

    /**
     * This changes the shared user in place and then sets it again so observers are told. It fails
     * when no user is set, and setValue must run on the main thread.
     */
    public void updateVipTimes(long svipTime, long vipTime) {
        UserSession user = getSvipUserInfo();
        user.setSvipTime(svipTime);
        user.setVipTime(vipTime);
        getUserLiveData().setValue(user);
    }

    /** Days and hours from now until the expiry instant (ms), none once it has passed. */
    public static String formatRemainingTime(long expiry) {
        long left = Math.max(0, expiry - System.currentTimeMillis());
        // For example, 90,000,000 ms left gives 1 day (86,400,000) and 1 hour (3,600,000); minutes
        // are dropped, and past instants give 0天0小时.
        return left / 86400000L + "天" + left % 86400000L / 3600000L + "小时";
    }
}
