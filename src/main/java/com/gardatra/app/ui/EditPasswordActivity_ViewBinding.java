/*
 * Binds EditPasswordActivity's back icon, title and two input fields to views under the given
 * root. It sends clicks on back and btn to target.onClick through debouncing listeners. unbind may
 * run only once; it clears the fields and detaches both listeners.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  public EditPasswordActivity target;

  public View backView;

  public View btnView;

  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.top_name = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'top_name'", TextView.class);
    // The old- and new-password fields come from ids ed_account and ed_psd.
    target.ed_old = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_old'", EditText.class);
    target.ed_new = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'ed_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again after the bindings were cleared.
   */
  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.top_name = null;
    target.ed_old = null;
    target.ed_new = null;

    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
