/*
 * Holds the signed-in user's profile and membership state. Every field is fixed at construction
 * except svipTime and vipTime, whose setters let a refresh replace them. is_svip and is_vip
 * compare those times with the current clock, so membership lapses without any update. guest()
 * builds a session with no account.
 */
package core.base.app.session;

public class UserSession {
    private final String account;
    private final String password;
    private final String token;
    private final String nickname;
    private final String svip;
    private final String vip;
    /**
     * Expiry instants in epoch milliseconds, since is_svip and is_vip compare them with
     * System.currentTimeMillis(). A value of 0 makes both checks false.
     */
    private long svipTime;
    private long vipTime;
    private final boolean user;
    private final Boolean vipTest;
    private final double gold;

    public UserSession(String account, String password, String token, String nickname, String svip, String vip,
                       long svipTime, long vipTime, boolean user, Boolean vipTest, double gold) {
        this.account = account;
        this.password = password;
        this.token = token;
        this.nickname = nickname;
        this.svip = svip;
        this.vip = vip;
        this.svipTime = svipTime;
        this.vipTime = vipTime;
        this.user = user;
        this.vipTest = vipTest;
        this.gold = gold;
    }

    /** A guest: not a user, no membership. */
    public static UserSession guest(String token) {
        // Empty account and password, zero gold and both expiries 0, so is_svip and is_vip return
        // false for a guest.
        return new UserSession("", "", token, "游客", "", "", 0, 0, false, false, 0);
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public long getSvipTime() {
        return svipTime;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setSvipTime(long svipTime) {
        this.svipTime = svipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    /** false for a guest. */
    public boolean getUser() {
        return user;
    }

    public double getGold() {
        return gold;
    }

    public boolean is_svip() {
        // The comparison is strict, so an expiry equal to now already counts as lapsed. For
        // example, svipTime 1000 gives true at clock 999 and false at clock 1000.
        return svipTime > System.currentTimeMillis();
    }

    public boolean is_vip() {
        return vipTime > System.currentTimeMillis();
    }
}
