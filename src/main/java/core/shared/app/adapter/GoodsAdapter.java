package core.shared.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatra.app.R;

import core.shared.app.model.GoodsItem;

import java.util.List;

/** A grade's goods, the selected one marked; a tap reports the goods' position. */
public class GoodsAdapter extends BaseAdapter {

    public interface OnGoodsSelectListener {
        void onGoodsSelect(int position);
    }

    private final Context context;
    private final List<GoodsItem> goods;
    private final OnGoodsSelectListener listener;

    public GoodsAdapter(Context context, List<GoodsItem> goods, OnGoodsSelectListener listener) {
        this.context = context;
        this.goods = goods;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
        view.setText(goods.get(position).goodsName + "  " + goods.get(position).desc);
        view.setSelected(goods.get(position).selected);
        view.setOnClickListener(v -> listener.onGoodsSelect(position));
        return view;
    }
}
