/*
 * Base for one-line list adapters. Subclasses only turn an item into text, while this class
 * inflates item_text, binds the text and routes taps to the IntConsumer given at construction.
 */
package lib.shared.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.app.R;

import java.util.List;
import java.util.function.IntConsumer;

/** Rows of one text each; a tap reports the position. */
public abstract class TextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The list is held by reference: callers change it and call the notify methods themselves.
     */
    private final List<T> items;
    private final IntConsumer onClick;

    protected TextAdapter(Context context, List<T> items, IntConsumer onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    protected abstract String text(T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    /**
     * The root view of item_text must be a TextView, because binding casts itemView directly.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(items.get(position)));
        // The position is looked up at tap time, so a recycled or moved row reports its current
        // index.
        holder.itemView.setOnClickListener(v -> onClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
