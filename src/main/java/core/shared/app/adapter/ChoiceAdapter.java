/*
 * Generic adapter for one-line choices. Subclasses supply each item's text and whether it is
 * selected, and getView marks the selected item through the view's activated state. A tap passes
 * the row position to the IntConsumer given at construction. The adapter never changes selection
 * itself, so callers must update the items' flags for the mark to move.
 */
package core.shared.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatra.app.R;

import java.util.List;
import java.util.function.IntConsumer;

/** Choices of the purchase screen, the selected one marked; a tap reports the position. */
public abstract class ChoiceAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final IntConsumer onClick;

    protected ChoiceAdapter(Context context, List<T> items, IntConsumer onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    protected abstract String text(T item);

    protected abstract boolean selected(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows its row position, not its item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. Precondition: R.layout.item_choice must have a
        // TextView as its root, or the cast throws.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
        view.setText(text(items.get(position)));
        view.setActivated(selected(items.get(position)));
        // The listener is set again on every bind, so a recycled view reports its current
        // position, not the one it was first made for.
        view.setOnClickListener(v -> onClick.accept(position));
        return view;
    }
}
