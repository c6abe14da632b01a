package core.util.text.builder;

public class StringUtils {

    /**
     * Both builders append to sb as it stands, so it must start empty to hold only these parts.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** url + tail + the current time in ms (so that no answer is taken from a cache). */
    public static String buildUrl(StringBuilder sb, String url, String tail) {
        // Each call gets a fresh millisecond stamp, so repeated calls yield different URLs.
        return sb.append(url).append(tail).append(System.currentTimeMillis()).toString();
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
