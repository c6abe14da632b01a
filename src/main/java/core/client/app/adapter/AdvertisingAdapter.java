package core.client.app.adapter;

import android.content.Context;

import core.client.app.bean.Advertisement;

import java.util.List;

import lib.shared.core.adapter.TextAdapter;

/** The ads' titles below the banner. */
public class AdvertisingAdapter extends TextAdapter<Advertisement> {

    public AdvertisingAdapter(Context context, List<Advertisement> ads) {
        super(context, ads, position -> { });
    }

    @Override
    protected String text(Advertisement ad) {
        return ad.title;
    }
}
