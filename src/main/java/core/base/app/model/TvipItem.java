package core.base.app.model;

/** A TVIP entry of the account. */
public class TvipItem {
    /**
     * Gson fills both fields by name from the tvip reply.
     */
    public String tvipName;
    /**
     * Passed unchanged to LoginViewModel.formatRemainingTime.
     */
    public long expireTime;
}
