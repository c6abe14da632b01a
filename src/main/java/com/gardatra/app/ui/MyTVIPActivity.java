/*
 * Requests the user's TVIP list when the screen is set up and leaves the reply to a
 * TvipListCallback built with this activity; the back icon closes the top activity.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import core.base.app.adapter.TvipListAdapter;
import core.base.app.handler.TvipListCallback;
import core.base.app.model.TvipItem;

import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的TVIP
 */
public class MyTVIPActivity extends BaseActivity {

    @BindView(R.id.listview)
    public RecyclerView recyclerView;

    /**
     * The list starts empty and the adapter starts null; nothing in this class fills either.
     */
    public List<TvipItem> tvipItems = new ArrayList<>();
    public TvipListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token is read from the current user value, which must be non-null when the screen
        // opens.
        HttpClient.getInstance().get(this, ApiUrls.getInstance().tvipListUrl
                , new TvipListCallback(MyTVIPActivity.this)
                , userInfoService.getUserLiveData().getValue().getToken());
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {

        //关闭当前页面
        if (view.getId() == R.id.iv_back) {
            AppManager.getInstance().finishTopActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tvip;
    }
}
