/*
 * Binds MyTVIPActivity's RecyclerView and sends back-icon clicks to its onClick. unbind clears the
 * field and removes the listener, and it throws if run twice.
 */
package com.gardatra.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class MyTVIPActivity_ViewBinding implements Unbinder {
  public MyTVIPActivity target;

  public View viewIvBack;

  public MyTVIPActivity_ViewBinding(MyTVIPActivity target, View source) {
    this.target = target;

    View view;
    // The id is listview but the view must be a RecyclerView, or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener is removed before the reference is dropped, so the back icon keeps no callback
    // into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
