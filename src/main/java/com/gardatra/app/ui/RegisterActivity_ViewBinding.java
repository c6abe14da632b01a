/*
 * Binds RegisterActivity's account and password inputs, found under ed1 and ed3, and sends clicks
 * on the back icon and bt2 to its onClick via debounced listeners. unbind clears both fields and
 * detaches both listeners, and it throws if the bindings were already cleared.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public View viewIvBack;

  public View viewBt2;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed_account'", EditText.class);
    target.ed_psd = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed_psd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    RegisterActivity target = this.target;
    // Fails fast on a second call, since the view fields would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_account = null;
    target.ed_psd = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBt2.setOnClickListener(null);
    viewBt2 = null;
  }
}
