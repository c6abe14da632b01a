/*
 * Binds the three edit fields of MyDeviceUpdateActivity to the layout ids ed1, ed2 and ed3, and
 * sends clicks on the back icon, bt1 and bt2 to its one onClick, which branches on view id. The
 * click targets are kept in fields so that unbind can remove their listeners after clearing the
 * activity's fields. A second unbind throws.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class MyDeviceUpdateActivity_ViewBinding implements Unbinder {
  public MyDeviceUpdateActivity target;

  public View viewIvBack;

  public View viewBt1;

  public View viewBt2;

  public MyDeviceUpdateActivity_ViewBinding(MyDeviceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field, so a failed lookup reports which binding broke; the field names
    // differ from the ids they are bound to.
    target.ed_deviceName = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed_deviceName'", EditText.class);
    target.ed_deviceImei = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed_deviceImei'", EditText.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed_remark'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.bt2, "method 'onClick'");
    viewBt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_deviceName = null;
    target.ed_deviceImei = null;
    target.ed_remark = null;

    // Each listener is detached before its reference is cleared, so no view keeps a callback into
    // the activity once unbind returns.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBt1.setOnClickListener(null);
    viewBt1 = null;
    viewBt2.setOnClickListener(null);
    viewBt2 = null;
  }
}
