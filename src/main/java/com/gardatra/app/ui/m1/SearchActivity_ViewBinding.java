/*
 * Butter Knife binding for SearchActivity. The constructor finds the six annotated views by id and
 * stores them in the activity's fields. It also gives four clickable views a debouncing listener
 * that forwards to onclick. unbind undoes both, nulling the fields and detaching the listeners,
 * and it can run only once.
 */
package com.gardatra.app.ui.m1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatra.app.R;
import com.gardatra.app.common.view.IconEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SearchActivity target;

  /**
   * This field and the three click views below are kept only so unbind can detach their listeners.
   */
  public View viewBack;

  public View viewSearch;

  public View viewFeedback;

  public View viewClearHistory;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", IconEditText.class);
    target.recyclerView_hotScript = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerView_hotScript'", RecyclerView.class);
    target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", RelativeLayout.class);
    target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerView_history'", RecyclerView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", LinearLayout.class);
    target.recyclerView_result = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerView_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onclick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onclick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onclick'");
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView_hotScript = null;
    target.layout_history = null;
    target.recyclerView_history = null;
    target.layout_result = null;
    target.recyclerView_result = null;

    // Detaching the listeners drops their hold on target, so the activity is no longer reachable
    // through these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
