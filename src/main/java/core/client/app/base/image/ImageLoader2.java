package core.client.app.base.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from its address into a view (Glide). */
public class ImageLoader2 {
    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void load(Context context, String url, ImageView imageView) {
        // Glide ties the load to the context's lifecycle; callers pass a full address, the server
        // address plus path.
        Glide.with(context).load(url).into(imageView);
    }
}
