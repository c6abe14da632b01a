/*
 * Turns the ads reply into AdvertisingFragment's banner and list. It parses the JSON array with
 * Gson and fills three parallel lists (picture addresses, titles, links) in reply order. It then
 * hands them to AdvertisingFragment.setupBanner and puts a new AdvertisingAdapter on the
 * RecyclerView. BannerClickListener reads links by banner position, so the three lists must stay
 * index-aligned with advertisements.
 */
package core.client.app.ui.advertising;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardatra.app.ui.m2.AdvertisingFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.client.app.adapter.AdvertisingAdapter;
import core.client.app.bean.Advertisement;
import core.shared.app.net.ApiUrls;

import java.util.ArrayList;

/** The ads into the banner (pictures, titles, links) and the list below it. */
public class AdvertisingHandler extends Handler {
    private final AdvertisingFragment fragment;

    public AdvertisingHandler(AdvertisingFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Skips failed replies and replies that arrive once the fragment has no activity, since
        // the adapter and layout manager need getActivity().
        if (msg.what != 1 || fragment.getActivity() == null) {
            return;
        }
        fragment.advertisements = new Gson().fromJson(msg.getData().getString("request"),
                new TypeToken<ArrayList<Advertisement>>() { }.getType());
        // New lists on each reply, so a repeated load replaces the old entries instead of
        // appending to them.
        fragment.imageUrls = new ArrayList<>();
        fragment.imageTitles = new ArrayList<>();
        fragment.links = new ArrayList<>();
        for (Advertisement ad : fragment.advertisements) {
            // imageUrl is joined to the current server prefix, for example prefix S and
            // "img/a.png" give S + "img/a.png".
            fragment.imageUrls.add(ApiUrls.getInstance().server + ad.imageUrl);
            fragment.imageTitles.add(ad.title);
            fragment.links.add(ad.link);
        }
        AdvertisingFragment.setupBanner(fragment);
        fragment.adapter = new AdvertisingAdapter(fragment.getActivity(), fragment.advertisements);
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
