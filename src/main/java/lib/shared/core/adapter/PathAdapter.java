/*
 * Breadcrumb rows with a trailing separator; a tap passes its index to OnPathClickListener, which
 * is adapted to IntConsumer by method reference.
 */
package lib.shared.core.adapter;

import android.content.Context;

import java.util.List;

/** The breadcrumb: one segment a row, each followed by " > ". */
public class PathAdapter extends TextAdapter<String> {

    public interface OnPathClickListener {
        void onPathClick(int position);
    }

    public PathAdapter(Context context, List<String> segments, OnPathClickListener listener) {
        super(context, segments, listener::onPathClick);
    }

    @Override
    protected String text(String segment) {
        return segment + " > ";
    }
}
