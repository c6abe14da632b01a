/*
 * Binds FeedbackActivity's two category buttons and two text fields to views under the given root.
 * It routes clicks on top_name and btn to target.onClick through debouncing listeners. unbind
 * clears the four fields and both listeners, and throws if it is called again.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View topNameView;

  public View btnView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Neither radio button gets a listener here; only their checked state is read, when the form
    // is sent.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_quarter, "field 'rb2'", RadioButton.class);
    target.ed_feed = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_feed'", EditText.class);
    target.ed_QQ = Utils.findRequiredViewAsType(source, R.id.ed_psd, "field 'ed_QQ'", EditText.class);
    // top_name and btn are click-only, so only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.top_name, "method 'onClick'");
    topNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
   * Nulling target first makes a repeated call fail with IllegalStateException.
   */
  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1 = null;
    target.rb2 = null;
    target.ed_feed = null;
    target.ed_QQ = null;

    topNameView.setOnClickListener(null);
    topNameView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
