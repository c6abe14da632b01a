/*
 * Callback carrying an ObservableScrollView's new and old scroll offsets.
 */
package com.gardatra.app.server.ScrollViewUtils;

//接口用来监听滚动的情况
public interface ScrollViewListener{
   void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
