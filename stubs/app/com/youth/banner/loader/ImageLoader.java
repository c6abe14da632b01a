/* Stand-in for the banner library's picture loader (see Banner): the app says how a picture is shown. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
