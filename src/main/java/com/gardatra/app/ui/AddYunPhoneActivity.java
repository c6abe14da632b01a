/*
 * Shows a purchase screen where the user picks a grade, then a billing period (month, quarter or
 * year), then one goods item whose name and price are displayed. initData sends two GET requests,
 * one for grades and one for goods, whose replies go to GradeListCallback and GoodsListHandler,
 * each given this activity. The activity keeps its state in grades, goodsList, gradeIndex and
 * goodsIndex. selectGrade marks a grade, forces the month tab and loads that grade's monthly goods
 * through setGoodsList. setGoodsList then calls selectGoods(0), which renders the price of the
 * first item.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import core.shared.app.adapter.GoodsAdapter;
import core.shared.app.adapter.GradeAdapter;
import core.shared.app.handler.GoodsListHandler;
import core.shared.app.handler.GradeListCallback;
import core.shared.app.model.GoodsItem;
import core.shared.app.model.GradeItem;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.view.LineView;
import com.gardatra.app.common.view.NoScrollGridView;
import com.gardatra.app.common.view.NoScrollListview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddYunPhoneActivity extends BaseActivity {
    @BindView(R.id.gv_grade)
    public NoScrollGridView gv_grade;

    @BindView(R.id.listview_goods)
    public NoScrollListview listview_goods;

    @BindView(R.id.tv_gradeName)
    public TextView tv_gradeName;

    /**
     * Bound to the view with id tv_register; it shows the selected grade's config text.
     */
    @BindView(R.id.tv_register)
    public TextView tv_gradeConfig;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.rb_month)
    public RadioButton rb_month;

    @BindView(R.id.tv_msg_amountDiscount)
    public TextView tv_msg_amountDiscount;

    /**
     * Shows the original price struck through, and only when it differs from the discounted price.
     */
    @BindView(R.id.tv_msg_amount)
    public LineView tv_msg_amount;

    @BindView(R.id.tv_msg_goods)
    public TextView tv_msg_goods;

    @BindView(R.id.iv_ft)
    public ImageView iv_ft;

    /**
     * goodsAdapter stays null until the first setGoodsList call creates it. Both adapters are only
     * notified when they are non-null.
     */
    public GradeAdapter gradeAdapter;
    public GoodsAdapter goodsAdapter;
    public List<GradeItem> grades = new ArrayList<>();
    /**
     * Backing list of goodsAdapter. It is refilled in place with clear/addAll, so the adapter
     * keeps pointing at the same list.
     */
    public List<GoodsItem> goodsList = new ArrayList<>();
    /**
     * Index into grades. The period radio buttons use it to choose which grade's goods to load.
     */
    public int gradeIndex = 0;
    public int goodsIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_addyunphone;
    }

    @Override
    public void initData(Bundle bundle) {
        // The two requests run independently, and nothing here orders their replies.
        HttpClient.getInstance().get(this, ApiUrls.getInstance().gradeListUrl,
                new GradeListCallback(this), null);
        // The goods URL is the cloud-phone endpoint with a fixed, URL-encoded name appended.
        HttpClient.getInstance().get(this, ApiUrls.getInstance().cloudPhoneUrl + urlEncode("飞天云"),
                new GoodsListHandler(this, Looper.getMainLooper()), null);

    }

    /**
     * Requires grades to be non-empty and position to be in range; otherwise get throws
     * IndexOutOfBoundsException. Every other grade is unmarked, so exactly one grade ends up with
     * selected = true.
     */
    public static void selectGrade(AddYunPhoneActivity activity, int position) {
        activity.gradeIndex = position;
        for (GradeItem item : activity.grades)
            item.selected = false;
        activity.grades.get(activity.gradeIndex).selected = true;

        activity.tv_gradeName.setText(activity.grades.get(activity.gradeIndex).name);
        activity.tv_gradeConfig.setText(activity.grades.get(activity.gradeIndex).config);

        // setChecked does not fire the click listener, so the month tab is checked here and its
        // goods are loaded explicitly on the next line.
        activity.rb_month.setChecked(true);

        activity.setGoodsList(activity.grades.get(activity.gradeIndex).goods.monthGoods);
        if (activity.gradeAdapter != null)
            activity.gradeAdapter.notifyDataSetChanged();
    }

    /**
     * Requires goodsList.size() > position, so an empty list fails at get(0). Prices are stored in
     * fen and shown in yuan. For example, price 1990 and discountPrice 1500 give "19.9" and "15",
     * so "￥15" is shown with "￥19.9" struck through.
     */
    public final void selectGoods(int position) {
        goodsIndex = position;
        for (GoodsItem item : goodsList)
            item.selected = false;
        goodsList.get(goodsIndex).selected = true;
        String payDesc = goodsList.get(goodsIndex).desc;
        String gName = goodsList.get(goodsIndex).goodsName;
        // 价格单位为分，转换为元
        String amount = BigDecimal.valueOf(goodsList.get(goodsIndex).price).
                divide(new BigDecimal(100)).toString();
        // Dividing a whole amount by 100 always has an exact decimal result, so divide without a
        // MathContext cannot throw here.
        String amountDiscount = BigDecimal.valueOf(goodsList.get(goodsIndex).discountPrice).
                divide(new BigDecimal(100)).toString();

        tv_msg_goods.setText(gName);
        tv_msg_amountDiscount.setText("￥" + amountDiscount);
        // Both strings come from the same conversion, so equal prices give equal text and the
        // struck-through price is hidden.
        if (amountDiscount.equals(amount)) {
            tv_msg_amount.setVisibility(View.GONE);
        } else {
            tv_msg_amount.setVisibility(View.VISIBLE);
            tv_msg_amount.setLineMode(LineView.LINE_THROUGH);
            tv_msg_amount.setText("￥" + amount);
        }

        if (goodsAdapter != null)
            goodsAdapter.notifyDataSetChanged();

    }


    /**
     * Copies list into goodsList and always selects its first item, so list must not be empty. The
     * first call creates the adapter, whose selection callback routes back to selectGoods,
     * attaches it and scrolls to the top. Later calls only reselect and refresh.
     */
    public final void setGoodsList(List<GoodsItem> list) {
        goodsList.clear();
        goodsList.addAll(list);
        if (goodsAdapter != null) {
            selectGoods(0);
            goodsAdapter.notifyDataSetChanged();
        } else {
            goodsAdapter = new GoodsAdapter(this, goodsList, new GoodsAdapter.OnGoodsSelectListener() {
                @Override
                public void onGoodsSelect(int position) {
                    selectGoods(position);
                }
            });
            listview_goods.setAdapter(goodsAdapter);
            selectGoods(0);
            // The scroll reset happens only when the list is first populated; later period or
            // grade switches keep the current scroll position.
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Period buttons do nothing until grades has loaded, and each reloads the goods of the grade
     * at gradeIndex. tv_buy only shows a toast asking for a QR-code scan.
     */
    @OnClick({R.id.top_name, R.id.rb_month, R.id.rb_quarter, R.id.rb_year, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_name:
                AppManager.getInstance().finishTopActivity();
                break;

            case R.id.rb_month:
                if (!grades.isEmpty()) {
                    setGoodsList(grades.get(gradeIndex).goods.monthGoods);
                }
                break;

            case R.id.rb_quarter:
                if (!grades.isEmpty()) {
                    setGoodsList(grades.get(gradeIndex).goods.quarterGoods);
                }
                break;

            case R.id.rb_year:
                if (!grades.isEmpty()) {
                    setGoodsList(grades.get(gradeIndex).goods.yearGoods);
                }
                break;

            case R.id.tv_buy:
                showToast("请扫码二维码下载购买");
                break;
        }
    }


}
