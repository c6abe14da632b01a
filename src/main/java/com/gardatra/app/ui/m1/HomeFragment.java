/*
 * Home tab fragment with nothing to load; its two bound views each open an activity, the files
 * entry with the "is_ex" extra set to true.
 */
package com.gardatra.app.ui.m1;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.gardatra.app.R;

import core.client.app.base.BaseFragment;

/** The home tab: its entries open the script search and the local script files. */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData(Context context) {
    }

    @OnClick({R.id.home_search, R.id.home_files})
    public void onClick(View view) {
        // Two separate ifs rather than else-if; only one can match because a view has a single id.
        if (view.getId() == R.id.home_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
        if (view.getId() == R.id.home_files) {
            startActivity(new Intent(getActivity(), SelectFilesActivity.class).putExtra("is_ex", true));
        }
    }
}
