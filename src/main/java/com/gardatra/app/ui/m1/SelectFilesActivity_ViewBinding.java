/*
 * Butter Knife binding for SelectFilesActivity. It fills the three view fields from the layout by
 * id, and unbind nulls them; unbind can run only once.
 */
package com.gardatra.app.ui.m1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class SelectFilesActivity_ViewBinding implements Unbinder {
  public SelectFilesActivity target;

  public SelectFilesActivity_ViewBinding(SelectFilesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_file, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The breadcrumb strip is bound to the view with id recyclerView_hot.
    target.recyclerViewPath = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewPath'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFilesActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerViewPath = null;
  }
}
