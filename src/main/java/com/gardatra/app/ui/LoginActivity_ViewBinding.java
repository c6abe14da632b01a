/*
 * Wires LoginActivity's layout views into its fields and sends clicks on three views to its single
 * onClick. The constructor must run once the layout exists, because each required lookup throws
 * when the id is absent or the view has another type. unbind undoes the wiring and may run only
 * once.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Holds a click target for unbind, which needs it to detach the listener; these three fields
   * hold views, not typed fields of LoginActivity.
   */
  public View viewBtn;

  public View viewTvRegister;

  public View viewTopName;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
    target.ed_psd = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'ed_psd'", EditText.class);
    target.tv_account_err = Utils.findRequiredViewAsType(source, R.id.tv_account_err, "field 'tv_account_err'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    viewBtn = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has run its
    // re-enable step after the last accepted click, so rapid taps collapse into one onClick call.
    // All three views share that method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_name, "method 'onClick'");
    viewTopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is read before it is cleared, so a second unbind finds null and throws instead of
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_account = null;
    target.ed_psd = null;
    target.tv_account_err = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTopName.setOnClickListener(null);
    viewTopName = null;
  }
}
