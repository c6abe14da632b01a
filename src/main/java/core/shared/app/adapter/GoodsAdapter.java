/*
 * Shows a grade's goods as choices, each row reading goodsName then desc, marked by the item's own
 * selected flag. Taps go to an OnGoodsSelectListener.
 */
package core.shared.app.adapter;

import android.content.Context;

import core.shared.app.model.GoodsItem;

import java.util.List;

/** A grade's goods; a tap reports the goods' position. */
public class GoodsAdapter extends ChoiceAdapter<GoodsItem> {

    /**
     * Receives the tapped row's position; the adapter leaves any change of selection to it.
     */
    public interface OnGoodsSelectListener {
        void onGoodsSelect(int position);
    }

    public GoodsAdapter(Context context, List<GoodsItem> goods, OnGoodsSelectListener listener) {
        // The method reference adapts the listener to the IntConsumer that ChoiceAdapter expects.
        super(context, goods, listener::onGoodsSelect);
    }

    @Override
    protected String text(GoodsItem goods) {
        return goods.goodsName + "  " + goods.desc;
    }

    @Override
    protected boolean selected(GoodsItem goods) {
        return goods.selected;
    }
}
