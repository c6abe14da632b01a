/*
 * A searched keyword with the time it was saved; sorting a list of these puts later times first.
 */
package lib.shared.core.bean;

public class SearchHistoryItem implements Comparable<SearchHistoryItem> {
    public String keyword;
    public long time;

    public SearchHistoryItem(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    /** Newest first. */
    @Override
    public int compareTo(SearchHistoryItem other) {
        return Long.compare(other.time, time);
    }
}
