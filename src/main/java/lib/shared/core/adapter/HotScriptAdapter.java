/*
 * RecyclerView adapter that inflates item_script rows and fills each one from the ScriptInfo at
 * that position. The picture address is the configured server string with the script's imageUrl
 * appended, loaded through ImageLoader2. The list is held by reference, so callers change it and
 * notify the adapter themselves.
 */
package lib.shared.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.app.R;

import core.client.app.base.image.ImageLoader2;
import core.shared.app.net.ApiUrls;

import java.util.List;
import java.util.function.IntConsumer;

import lib.shared.core.model.ScriptInfo;

/** Scripts with their picture, name and game; a tap reports the position. */
public class HotScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ScriptInfo> scripts;
    private final IntConsumer onClick;

    public HotScriptAdapter(Context context, List<ScriptInfo> scripts, IntConsumer onClick) {
        this.context = context;
        this.scripts = scripts;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made; the child views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_script, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScriptInfo script = scripts.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(script.scriptName);
        ((TextView) view.findViewById(R.id.tv_game)).setText(script.gameName);
        ImageLoader2.getInstance().load(context, ApiUrls.getInstance().server + script.imageUrl,
                (ImageView) view.findViewById(R.id.iv_pic));
        // The position is read when the tap happens, not captured at bind, so it stays right after
        // rows move; it is NO_POSITION (-1) while the row is being removed.
        view.setOnClickListener(v -> onClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }
}
