/*
 * Connects AdvertisingFragment's banner and recyclerView fields to views in the given root and
 * clears them again on unbind. Each lookup fails if the id is missing or holds another view type.
 * unbind may run only once, because the target is cleared first and a second call throws.
 */
package com.gardatra.app.ui.m2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatra.app.R;
import com.youth.banner.Banner;

public class AdvertisingFragment_ViewBinding implements Unbinder {
  public AdvertisingFragment target;

  public AdvertisingFragment_ViewBinding(AdvertisingFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvertisingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
  }
}
