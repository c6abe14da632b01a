/*
 * Hosts the three-tab main screen. initData fills the fragment list, the pager adapter serves
 * fragments from that list by position, and the radio buttons r1 to r3 move the pager to pages 0
 * to 2. Page changes go to a MainPageChangeListener built with this activity. On destroy, a
 * pending refresh task on a shared handler is dropped, and the back key needs two presses to exit.
 */
package com.gardatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import core.base.app.handler.MainPageChangeListener;
import core.shared.app.net.HandlerHolder;

import com.gardatra.app.R;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.view.MyViewPager;
import com.gardatra.app.ui.m1.HomeFragment;
import com.gardatra.app.ui.m2.AdvertisingFragment;
import com.gardatra.app.ui.m3.MeFragment;
import com.xxf.tc.Activity.T_RuntimeManager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;

    @BindView(R.id.r1)
    public RadioButton r1;
    @BindView(R.id.r2)
    public RadioButton r2;
    @BindView(R.id.r3)
    public RadioButton r3;

    /**
     * List order sets page order (index 0 home, 1 advertising, 2 me), and the indices in onClick
     * rely on it.
     */
    public ArrayList<Fragment> fragments;
    public HomeFragment homeFragment = new HomeFragment();
    public AdvertisingFragment advertisingFragment = new AdvertisingFragment();
    public MeFragment meFragment = new MeFragment();

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    public long lastBackPressTime = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(advertisingFragment);
        fragments.add(meFragment);

        // The adapter reads fragments on demand, so the list must be filled before the pager is
        // given the adapter; that is why the adds come first.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        T_RuntimeManager.updataJar("5.1");
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty body keeps the superclass from detaching a fragment when its page scrolls out
         * of range, so all three stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.r1, R.id.r2, R.id.r3})
    public void onClick(View view) {
        if (view.getId() == R.id.r1) {
            // Passing true animates the scroll to the chosen page.
            viewPager.setCurrentItem(0, true);
        }

        if (view.getId() == R.id.r2) {
            viewPager.setCurrentItem(1, true);
        }

        if (view.getId() == R.id.r3) {
            viewPager.setCurrentItem(2, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除待执行的定时任务
        HandlerHolder handlerHolder = HandlerHolder.getInstance();
        // The task lives on a shared singleton handler, so it would keep running after this
        // activity is gone unless it is removed here.
        handlerHolder.handler.removeCallbacks(handlerHolder.refreshTask);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second press within 2 * 1000 = 2000 ms exits. Presses at 10000 and 11500 ms differ
            // by 1500, so the app exits. A second press at 12500 differs by 2500, so the hint
            // shows again and the window restarts.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
