/*
 * Holds a ViewPager adapter over a fixed list of prebuilt page views, where each page view is also
 * its own key object.
 */
package core.view.pager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerHelper {

    /** The pages of a script's settings (views that may already be the pager's children) and their titles. */
    public static class ConfigPagerAdapter extends PagerAdapter {
        private final List<View> views;
        private final List<String> titles;

        public ConfigPagerAdapter(List<View> views, List<String> titles) {
            this.views = views;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = views.get(position);
            // A view that already has a parent is returned as it is, because adding it again would
            // make ViewGroup.addView throw IllegalStateException.
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the page but keeps it in views, so a later instantiateItem adds the same
            // view back.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles may be fewer than views and missing ones come out empty; for example, 3 views
            // and 2 titles give "" at position 2.
            return position < titles.size() ? titles.get(position) : "";
        }
    }
}
