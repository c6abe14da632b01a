/*
 * Binds MainActivity's pager and three radio buttons and sends clicks on the buttons to its
 * onClick. Each button is looked up twice: once as a typed RadioButton field and once as a plain
 * view kept here. That lets unbind clear the activity's fields and still reach the views to remove
 * their listeners. A second unbind throws.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;
import com.gardatra.app.common.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View viewR1;

  public View viewR2;

  public View viewR3;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RadioButton.class);
    target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RadioButton.class);
    target.r3 = Utils.findRequiredViewAsType(source, R.id.r3, "field 'r3'", RadioButton.class);
    // This is the same id as the r1 field. The separate lookup gives a View handle, kept so unbind
    // can later remove this listener.
    view = Utils.findRequiredView(source, R.id.r1, "method 'onClick'");
    viewR1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r2, "method 'onClick'");
    viewR2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "method 'onClick'");
    viewR3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.r1 = null;
    target.r2 = null;
    target.r3 = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // callbacks pointing into the activity.
    viewR1.setOnClickListener(null);
    viewR1 = null;
    viewR2.setOnClickListener(null);
    viewR2 = null;
    viewR3.setOnClickListener(null);
    viewR3 = null;
  }
}
