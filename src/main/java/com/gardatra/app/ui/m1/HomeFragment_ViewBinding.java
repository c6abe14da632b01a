/*
 * ButterKnife binding for HomeFragment: the constructor finds both clickable views, routes their
 * debounced clicks to target.onClick, and keeps the views so unbind can remove the listeners and
 * drop the references.
 */
package com.gardatra.app.ui.m1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View viewSearch;

  public View viewFiles;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // method the view was bound for.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_files, "method 'onClick'");
    viewFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewFiles.setOnClickListener(null);
    viewFiles = null;
  }
}
