/*
 * Keeps MainActivity's three radio buttons in step with the ViewPager: selecting a page checks its
 * matching button.
 */
package core.base.app.handler;

import androidx.viewpager.widget.ViewPager;

import com.gardatra.app.ui.MainActivity;

/** The page shown checks its tab's radio button. */
public class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 maps to r1 and 1 maps to r2. Every other position, including 2, maps to r3.
     */
    @Override
    public void onPageSelected(int position) {
        (position == 0 ? activity.r1 : position == 1 ? activity.r2 : activity.r3).setChecked(true);
    }
}
