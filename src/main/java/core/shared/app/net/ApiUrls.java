/*
 * Builds every endpoint address from one server prefix and caches the result. getInstance re-reads
 * the prefix on each call, so a changed "server_url" preference rebuilds all addresses on the next
 * call. Callers should therefore fetch the instance for each request rather than keep it. The
 * prefix is joined as given, so it must end with "/" for the paths to form correctly.
 */
package core.shared.app.net;

import com.gardatra.app.R;
import com.gardatra.app.common.MainApplication;

import core.base.app.util.PreferenceManager;

/** The server's addresses. The server is the string resource server_url, which the "server_url" preference overrides. */
public class ApiUrls {
    /**
     * Replaced, never mutated, when the prefix changes; references held elsewhere keep the
     * previous addresses.
     */
    private static ApiUrls instance;

    public final String server;
    public final String accountCheckUrl;
    public final String loginUrl;
    public final String registerUrl;
    public final String changePasswordUrl;
    public final String feedbackUrl;
    public final String visitorUrl;
    public final String userDetailUrl;
    public final String dictionaryUrl;
    public final String appInfoUrl;
    public final String noticeUrl;
    public final String blackListUrl;
    public final String cooperateUrl;
    public final String advertisingUrl;
    public final String scriptListUrl;
    public final String gameScriptsUrl;
    public final String svipUpgradeInfoUrl;
    public final String svipUpgradeUrl;
    public final String deviceListUrl;
    public final String deleteDeviceUrl;
    public final String updateDeviceUrl;
    public final String tvipListUrl;
    public final String gradeListUrl;
    public final String cloudPhoneUrl;

    /**
     * Only getInstance creates instances, and only when the prefix differs from the cached one.
     */
    private ApiUrls(String server) {
        this.server = server;
        accountCheckUrl = server + "api/account/check";
        loginUrl = server + "api/login";
        registerUrl = server + "api/register";
        changePasswordUrl = server + "api/user/password";
        feedbackUrl = server + "api/feedback";
        visitorUrl = server + "api/visitor/login";
        userDetailUrl = server + "api/user/detail";
        dictionaryUrl = server + "api/dict";
        appInfoUrl = server + "api/app/info";
        // Ends in a query key, so callers append the channel value; channel x gives the prefix +
        // "api/notice?channel=x".
        noticeUrl = server + "api/notice?channel=";
        blackListUrl = server + "api/cooperate/blacklist";
        cooperateUrl = server + "api/cooperate";
        advertisingUrl = server + "api/ads";
        scriptListUrl = server + "api/scripts";
        gameScriptsUrl = server + "api/scripts/games";
        svipUpgradeInfoUrl = server + "api/svip/upgrade/info";
        svipUpgradeUrl = server + "api/svip/upgrade";
        deviceListUrl = server + "api/devices";
        deleteDeviceUrl = server + "api/devices/delete";
        updateDeviceUrl = server + "api/devices/update";
        tvipListUrl = server + "api/tvip";
        gradeListUrl = server + "api/grades";
        // Ends in a query key like noticeUrl; callers append the name value.
        cloudPhoneUrl = server + "api/cloudphone?name=";
    }

    /**
     * synchronized so two callers cannot both rebuild and swap instance at once; the preference is
     * still read on every call.
     */
    public static synchronized ApiUrls getInstance() {
        String server = PreferenceManager.getInstance().getString("server_url");
        if (server == null) {
            server = MainApplication.instance.getString(R.string.server_url);
        }
        // Example: instance cached for prefix A while the preference now holds B, so a new
        // instance is built for B. A second call with B returns that same object.
        if (instance == null || !instance.server.equals(server)) {
            instance = new ApiUrls(server);
        }
        return instance;
    }
}
