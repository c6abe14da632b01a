/*
 * Shows TvipItem entries as text rows: each row is the item's tvipName followed by the remaining
 * time that LoginViewModel.formatRemainingTime derives from its expireTime.
 */
package core.base.app.adapter;

import android.content.Context;

import core.base.app.model.TvipItem;
import core.shared.app.viewmodel.LoginViewModel;

import java.util.List;

import lib.shared.core.adapter.TextAdapter;

/** The TVIP entries with the time each has left. */
public class TvipListAdapter extends TextAdapter<TvipItem> {

    public TvipListAdapter(Context context, List<TvipItem> items) {
        // Rows are for display only; the click callback handed to TextAdapter does nothing.
        super(context, items, position -> { });
    }

    @Override
    protected String text(TvipItem item) {
        return item.tvipName + "  剩余" + LoginViewModel.formatRemainingTime(item.expireTime);
    }
}
