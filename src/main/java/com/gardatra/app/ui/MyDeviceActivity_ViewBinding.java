/*
 * Binds MyDeviceActivity's list view and identifier text, and sends clicks on the back icon and
 * the bt1 button to its onClick through debounced listeners. unbind clears the two activity fields
 * and removes both listeners, and it throws if the bindings were already cleared.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;
import com.gardatra.app.common.view.NoScrollListview;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  public MyDeviceActivity target;

  public View viewIvBack;

  public View viewBt1;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id or the view there is not a NoScrollListview.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListview.class);
    target.tv_iemi = Utils.findRequiredViewAsType(source, R.id.tv_iemi, "field 'tv_iemi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt1, "method 'onClick'");
    viewBt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tv_iemi = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBt1.setOnClickListener(null);
    viewBt1 = null;
  }
}
