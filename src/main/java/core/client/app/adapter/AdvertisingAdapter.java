package core.client.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import core.client.app.bean.Advertisement;

import java.util.List;

import lib.shared.core.adapter.TextAdapter;

/** The ads' titles below the banner; a tap opens that ad's link in a browser. */
public class AdvertisingAdapter extends TextAdapter<Advertisement> {

    public AdvertisingAdapter(Context context, List<Advertisement> ads) {
        // Taps index the same ads list the rows show, so that list must not change without a new
        // adapter.
        super(context, ads, position -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(position).link))));
    }

    @Override
    protected String text(Advertisement ad) {
        return ad.title;
    }
}
