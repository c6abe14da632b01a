/*
 * Shows a rotating image banner with captions above a list, with its content fetched from the
 * advertising endpoint. loadData sends a GET whose reply goes to an AdvertisingHandler that is
 * given this fragment. The static setupBanner takes the fragment explicitly and configures and
 * starts the banner from imageUrls and imageTitles, so both lists must be filled before it runs.
 * BannerImageLoader draws each page by handing its URL to ImageLoader2.
 */
package com.gardatra.app.ui.m2;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardatra.app.R;

import core.client.app.adapter.AdvertisingAdapter;
import core.client.app.base.BaseFragment;
import core.client.app.base.image.ImageLoader2;
import core.client.app.bean.Advertisement;
import core.client.app.ui.advertising.AdvertisingHandler;
import core.client.app.ui.advertising.BannerClickListener;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;
import core.util.text.builder.StringUtils;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.banner)
    public Banner banner;

    //定义Banner需要传入的参数集合
    public List<Advertisement> advertisements;
    /**
     * Page image URLs handed to the banner in setupBanner; each element must stay a String because
     * BannerImageLoader casts every path to String.
     */
    public ArrayList<String> imageUrls;
    /**
     * Captions passed to the banner as its titles, one per page alongside imageUrls.
     */
    public ArrayList<String> imageTitles;
    public ArrayList<String> links;

    //适配器
    public AdvertisingAdapter adapter;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_one;
    }


    //异步请求数据
        @Override
        public void loadData(Context context) {

            String url = StringUtils.buildUrl(new StringBuilder(), ApiUrls.getInstance().advertisingUrl, "?t=");
            // The handler is built with this fragment and the main looper, so the response is
            // handled on the UI thread where the banner may be touched.
            HttpClient.getInstance().get(getActivity(), url, new AdvertisingHandler(this,Looper.getMainLooper()), null);
        }

    /**
     * Every setter below must run before start(), so anything added to this sequence belongs above
     * that last call.
     */
    public static void setupBanner(AdvertisingFragment fragment) {
        //如果你是显示带标题的，就用这个样式
        fragment.banner.setBannerStyle(5);
        //设置图片加载器
        fragment.banner.setImageLoader(fragment.new BannerImageLoader());
        //设置图片集合
        fragment.banner.setImages(fragment.imageUrls);
        //设置banner动画效果
        fragment.banner.setBannerAnimation(Transformer.Default);
        //设置标题集合
        fragment.banner.setBannerTitles(fragment.imageTitles);
        //设置自动轮播
        fragment.banner.isAutoPlay(true);
        //设置轮播时间
        fragment.banner.setDelayTime(3000);
        fragment.banner.setIndicatorGravity(6);
        //设置点击事件
        fragment.banner.setOnBannerListener(new BannerClickListener(fragment));
        //banner设置方法全部调用完毕时最后调用
        fragment.banner.start();

    }
    //自定义图片加载器
    public class BannerImageLoader extends ImageLoader {

        /**
         * BannerImageLoader is an inner class, which is why setupBanner creates it with
         * fragment.new; the String cast throws ClassCastException if a path of any other type ever
         * reaches it.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader2.getInstance().load(context, (String)path, imageView);
        }
    }



}
