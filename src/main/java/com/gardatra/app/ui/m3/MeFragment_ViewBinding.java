/*
 * Wires MeFragment to its layout. The constructor looks up eleven views into the fragment's fields
 * and gives eight clickable views a debounced listener that forwards every tap to
 * MeFragment.onClick. Those eight views are also kept in this object's own fields. unbind reverses
 * both steps and may run only once; because it clears the target first, a second call throws.
 */
package com.gardatra.app.ui.m3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;

public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners. tv_vipToSvip has no
   * fragment field and is bound only for its clicks, under the name vipStatusView.
   */
  public View photoView;
  public View nickView;
  public View vipStatusView;
  public View vipChargeView;
  public View editPasswordView;
  public View myDeviceView;
  public View tvipChargeView;
  public View outLoginView;

  /**
   * Every lookup is required, so a layout that lacks any of these ids, or holds one of them as a
   * different view type, fails here rather than leaving a null field.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // When a view is both a field and a click target, it is found once, cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener drops taps that follow each other too quickly, so a double tap
    // does not, for example, start the same activity twice. The listener captures the target
    // parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_svip = Utils.findRequiredViewAsType(source, R.id.tv_svip, "field 'tv_svip'", TextView.class);
    target.iv_svip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'iv_svip'", ImageView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick' and method 'onClick'");
    target.tv_nick = Utils.castView(view, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_QQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tv_QQ'", TextView.class);
    target.tv_vipTips = Utils.findRequiredViewAsType(source, R.id.tv_vipTips, "field 'tv_vipTips'", TextView.class);
    target.tv_WebSite = Utils.findRequiredViewAsType(source, R.id.tv_WebSite, "field 'tv_WebSite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_outLogin, "field 'btn_outLogin' and method 'onClick'");
    target.btn_outLogin = Utils.castView(view, R.id.btn_outLogin, "field 'btn_outLogin'", Button.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views are bound only for their clicks, so findRequiredView is used without
    // a cast.
    view = Utils.findRequiredView(source, R.id.tv_vipToSvip, "method 'onClick'");
    vipStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipChargeView, "method 'onClick'");
    vipChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPasswordView, "method 'onClick'");
    editPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myDeviceView, "method 'onClick'");
    myDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvipChargeView, "method 'onClick'");
    tvipChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw. The listeners still reach the fragment
    // through the captured parameter, so each one is removed below.
    this.target = null;

    target.iv_photo = null;
    target.tv_svip = null;
    target.iv_svip = null;
    target.tv_vip = null;
    target.iv_vip = null;
    target.tv_nick = null;
    target.tv_gold = null;
    target.tv_QQ = null;
    target.tv_vipTips = null;
    target.tv_WebSite = null;
    target.btn_outLogin = null;

    // Removing the listeners stops taps made after unbind from reaching onClick on a fragment
    // whose view fields are now null.
    photoView.setOnClickListener(null);
    photoView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    vipStatusView.setOnClickListener(null);
    vipStatusView = null;
    vipChargeView.setOnClickListener(null);
    vipChargeView = null;
    editPasswordView.setOnClickListener(null);
    editPasswordView = null;
    myDeviceView.setOnClickListener(null);
    myDeviceView = null;
    tvipChargeView.setOnClickListener(null);
    tvipChargeView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
  }
}
