/*
 * Immutable record of one script as the server describes it, built from a JSON object by fromJson.
 * The adapters read scriptName, gameName and imageUrl, and the hot-script tap uses game to ask for
 * that game's scripts. Dates stay as the strings the server sends.
 */
package lib.shared.core.model;

import org.json.JSONObject;

public class ScriptInfo {
    public final int id;
    public final int source;
    public final String uuid;
    public final String courseUrl;
    public final String scriptName;
    public final String scriptPackage;
    public final String authorNick;
    public final int game;
    public final String gameName;
    public final boolean apkForceUpdate;
    public final String apkFile;
    public final int apkSize;
    public final String apkVersion;
    public final String rcVersion;
    public final String scriptExplain;
    public final String functionExplain;
    public final String imageUrl;
    public final String createTime;
    public final String updateTime;
    public final int apkInsideVersion;
    public final int chargeSwitch;
    public final double charge;

    /**
     * Arguments are stored one for one in declaration order; many neighbours share a type, so the
     * compiler won't catch two swapped Strings or ints, and fromJson must pass them in this same
     * order.
     */
    public ScriptInfo(int id, int source, String uuid, String courseUrl, String scriptName, String scriptPackage,
                      String authorNick, int game, String gameName, boolean apkForceUpdate, String apkFile, int apkSize,
                      String apkVersion, String rcVersion, String scriptExplain, String functionExplain, String imageUrl,
                      String createTime, String updateTime, int apkInsideVersion, int chargeSwitch, double charge) {
        this.id = id;
        this.source = source;
        this.uuid = uuid;
        this.courseUrl = courseUrl;
        this.scriptName = scriptName;
        this.scriptPackage = scriptPackage;
        this.authorNick = authorNick;
        this.game = game;
        this.gameName = gameName;
        this.apkForceUpdate = apkForceUpdate;
        this.apkFile = apkFile;
        this.apkSize = apkSize;
        this.apkVersion = apkVersion;
        this.rcVersion = rcVersion;
        this.scriptExplain = scriptExplain;
        this.functionExplain = functionExplain;
        this.imageUrl = imageUrl;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.apkInsideVersion = apkInsideVersion;
        this.chargeSwitch = chargeSwitch;
        this.charge = charge;
    }

    /** A script as the server's script list gives it. */
    public static ScriptInfo fromJson(JSONObject o) {
        // Every field uses an opt getter, so a missing key never throws: ints become 0, the
        // boolean false, strings "" and charge NaN. A numeric string such as "7" is converted, so
        // {"id":"7"} gives id 7.
        return new ScriptInfo(o.optInt("id"), o.optInt("source"), o.optString("uuid"), o.optString("courseUrl"),
                o.optString("scriptName"), o.optString("scriptPackage"), o.optString("authorNick"), o.optInt("game"),
                o.optString("gameName"), o.optBoolean("apkForceUpdate"), o.optString("apkFile"), o.optInt("apkSize"),
                o.optString("apkVersion"), o.optString("rcVersion"), o.optString("scriptExplain"),
                o.optString("functionExplain"), o.optString("imageUrl"), o.optString("createTime"),
                o.optString("updateTime"), o.optInt("apkInsideVersion"), o.optInt("chargeSwitch"), o.optDouble("charge"));
    }
}
