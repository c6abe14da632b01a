package core.client.app.ui.me;

import android.os.Looper;
import android.widget.TextView;

import com.gardatra.app.ui.m3.MeFragment;

/** A dictionary reply: the value into the web site line. */
public class WebSiteHandler extends QqHandler {

    public WebSiteHandler(MeFragment fragment, Looper looper) {
        super(fragment, looper);
    }

    @Override
    protected TextView target() {
        // Parsing as in QqHandler; only the target line differs.
        return fragment.tv_WebSite;
    }
}
