/*
 * Connects AddYunPhoneActivity's view fields to views found under a root view, and routes clicks
 * on five views (top_name, the three period buttons and tv_buy) to target.onClick through
 * debouncing listeners. The constructor must run before the activity touches any bound field.
 * unbind reverses the work, clearing the fields and detaching the listeners, and may be called
 * only once. The views that get listeners are kept in fields so unbind can reach them.
 */
package com.gardatra.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;
import com.gardatra.app.common.view.LineView;
import com.gardatra.app.common.view.NoScrollGridView;
import com.gardatra.app.common.view.NoScrollListview;

public class AddYunPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public AddYunPhoneActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  public View topNameView;

  public View rbMonthView;

  public View rbQuarterView;

  public View rbYearView;

  public View buyView;

  public AddYunPhoneActivity_ViewBinding(final AddYunPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the id is missing or the
    // view has the wrong type, so layout and fields must match.
    target.gv_grade = Utils.findRequiredViewAsType(source, R.id.gv_grade, "field 'gv_grade'", NoScrollGridView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.listview_goods, "field 'listview_goods'", NoScrollListview.class);
    target.tv_gradeName = Utils.findRequiredViewAsType(source, R.id.tv_gradeName, "field 'tv_gradeName'", TextView.class);
    // The field tv_gradeConfig is filled from the view with id tv_register.
    target.tv_gradeConfig = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_gradeConfig'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // rb_month is both a field and a click source, so it is found once, cast into the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.rb_month, "field 'rb_month' and method 'onClick'");
    target.rb_month = Utils.castView(view, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    rbMonthView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread loop pass, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_msg_amountDiscount = Utils.findRequiredViewAsType(source, R.id.tv_msg_amountDiscount, "field 'tv_msg_amountDiscount'", TextView.class);
    target.tv_msg_amount = Utils.findRequiredViewAsType(source, R.id.tv_msg_amount, "field 'tv_msg_amount'", LineView.class);
    target.tv_msg_goods = Utils.findRequiredViewAsType(source, R.id.tv_msg_goods, "field 'tv_msg_goods'", TextView.class);
    target.iv_ft = Utils.findRequiredViewAsType(source, R.id.iv_ft, "field 'iv_ft'", ImageView.class);
    // top_name is only a click source here, so it is kept in topNameView and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.top_name, "method 'onClick'");
    topNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_quarter, "method 'onClick'");
    rbQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_year, "method 'onClick'");
    rbYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The target is captured and nulled first, so a second call hits the IllegalStateException.
   * Fields are cleared before listeners are removed, and afterwards the views no longer hold
   * listeners that refer to the activity.
   */
  @Override
  public void unbind() {
    AddYunPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_grade = null;
    target.listview_goods = null;
    target.tv_gradeName = null;
    target.tv_gradeConfig = null;
    target.scrollView = null;
    target.rb_month = null;
    target.tv_msg_amountDiscount = null;
    target.tv_msg_amount = null;
    target.tv_msg_goods = null;
    target.iv_ft = null;

    rbMonthView.setOnClickListener(null);
    rbMonthView = null;
    topNameView.setOnClickListener(null);
    topNameView = null;
    rbQuarterView.setOnClickListener(null);
    rbQuarterView = null;
    rbYearView.setOnClickListener(null);
    rbYearView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
