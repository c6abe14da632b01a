/*
 * Opens the link of the tapped banner picture in an ACTION_VIEW intent.
 */
package core.client.app.ui.advertising;

import android.content.Intent;
import android.net.Uri;

import com.gardatra.app.ui.m2.AdvertisingFragment;
import com.youth.banner.listener.OnBannerListener;

/** A tapped banner picture opens its link in a browser. */
public class BannerClickListener implements OnBannerListener {
    private final AdvertisingFragment fragment;

    public BannerClickListener(AdvertisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes fragment.links, which AdvertisingHandler fills in the same order as the
        // banner pictures.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.links.get(position))));
    }
}
