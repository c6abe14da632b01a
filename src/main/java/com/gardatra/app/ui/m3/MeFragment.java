/*
 * Shows the account screen: nickname, gold, vip and svip badges with remaining time, and contact
 * and website texts. loadData must run first, because it stores the activity-scoped LoginViewModel
 * in the static BaseActivity.userInfoService, which every other method reads. It then observes the
 * user LiveData so the views follow each user change, and fires three dictionary requests.
 * fetchUserDetail refreshes the membership times on resume and when the page becomes visible.
 * onClick sends guests to login and otherwise routes taps to other screens, the svip conversion
 * request or logout.
 */
package com.gardatra.app.ui.m3;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import core.util.text.builder.StringUtils;
import core.client.app.base.BaseFragment;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;
import core.base.app.session.UserSession;
import core.client.app.ui.me.CancelListener;
import core.client.app.ui.me.UpgradeListener;
import core.client.app.ui.me.VipInfoHandler;
import core.client.app.ui.me.QqHandler;
import core.client.app.ui.me.VipTipsHandler;
import core.client.app.ui.me.WebSiteHandler;
import core.client.app.ui.me.SvipUpgradeHandler;
import core.shared.app.viewmodel.LoginViewModel;

import com.gardatra.app.R;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.ui.AddYunPhoneActivity;
import com.gardatra.app.ui.EditPasswordActivity;
import com.gardatra.app.ui.LoginActivity;
import com.gardatra.app.ui.MyDeviceActivity;
import com.gardatra.app.ui.MyTVIPActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class MeFragment extends BaseFragment {


    @BindView(R.id.iv_photo)
    public ImageView iv_photo;

    //svip
    @BindView(R.id.tv_svip)
    public TextView tv_svip;
    @BindView(R.id.iv_svip)
    public ImageView iv_svip;
    //vip
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;

    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_gold)
    public TextView tv_gold;

    @BindView(R.id.tv_QQ)
    public TextView tv_QQ;
    @BindView(R.id.tv_vipTips)
    public TextView tv_vipTips;
    @BindView(R.id.tv_WebSite)
    public TextView tv_WebSite;

    @BindView(R.id.btn_outLogin)
    public Button btn_outLogin;


    @Override
        public int getLayoutId() {
            return R.layout.fragment_three;
        }


        /**
         * ViewModelProvider keyed on the activity returns the same LoginViewModel to every
         * fragment of that activity, so this screen shares one user LiveData with them; the
         * observer uses the activity as lifecycle owner, so updates keep arriving while the
         * activity lives.
         */
        @Override
        public void loadData(Context context) {

            //获取登录用户的ViewModel并保存为全局实例
            BaseActivity.userInfoService = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
            //监听当前用户信息是否发生改变 回调函数更新ui显示
            BaseActivity.userInfoService.getUserLiveData().observe(requireActivity(), new Observer<UserSession>() {
                // Runs on each new user value. The true branch of getUser() shows the logged-in
                // state, and the false branch resets every view to guest text and the v0 icons, so
                // no member data stays on screen once the value turns to guest.
                @Override
                public void onChanged(final UserSession user) {
                    if (user.getUser()) {
                        tv_nick.setText(user.getNickname());
                        btn_outLogin.setVisibility(View.VISIBLE);
                        tv_gold.setText(StringUtils.startBuilder("金币: ")
                                .append(user.getGold())
                                .toString());

                        // The membership flags are read from getSvipUserInfo() on the view model,
                        // while the remaining times come from the observed user. An svip user gets
                        // the v5 icon and a time text built by LoginViewModel.formatRemainingTime.
                        if (BaseActivity.userInfoService.getSvipUserInfo().is_svip()) {
                            tv_svip.setText(StringUtils.startBuilder("svip会员:剩余")
                                    .append(LoginViewModel.formatRemainingTime(user.getSvipTime()))
                                    .toString());
                            iv_svip.setBackgroundResource(R.mipmap.v5);
                        } else {
                            tv_svip.setText("非svip用户");
                            iv_svip.setBackgroundResource(R.mipmap.v0);
                        }

                        // This check is independent of the svip one, so both badges can show at
                        // once; vip uses v2, and either badge falls back to v0.
                        if (BaseActivity.userInfoService.getSvipUserInfo().is_vip()) {
                            tv_vip.setText(StringUtils.startBuilder("vip会员:剩余")
                                    .append(LoginViewModel.formatRemainingTime(user.getVipTime()))
                                    .toString());
                            iv_vip.setBackgroundResource(R.mipmap.v2);
                        } else {
                            tv_vip.setText("非vip用户");
                            iv_vip.setBackgroundResource(R.mipmap.v0);
                        }


                    } else {
                        tv_nick.setText("游客");
                        btn_outLogin.setVisibility(View.GONE);
                        tv_svip.setText("普通用户");
                        iv_svip.setBackgroundResource(R.mipmap.v0);
                        tv_vip.setText("普通用户");
                        iv_vip.setBackgroundResource(R.mipmap.v0);
                        // The guest branch shows a fixed zero rather than calling getGold.
                        tv_gold.setText("金币: 0.0");
                    }
                }
            });

            // Three lookups hit the same dictionary endpoint and differ only in dictType
            // (Contact_QQ, VIP_User_Tips, WebSite); each reply goes to its own handler on the main
            // looper.
            String url = StringUtils.buildUrl(new StringBuilder(), ApiUrls.getInstance().dictionaryUrl, "?dictType=Contact_QQ&t=");
            HttpClient.getInstance().get(getActivity(), url, new QqHandler(this, Looper.getMainLooper()), null);

            String url1 = StringUtils.buildUrl(new StringBuilder(), ApiUrls.getInstance().dictionaryUrl, "?dictType=VIP_User_Tips&t=");
            HttpClient.getInstance().get(getActivity(), url1, new VipTipsHandler(this, Looper.getMainLooper()), null);

            String url2 = StringUtils.buildUrl(new StringBuilder(), ApiUrls.getInstance().dictionaryUrl, "?dictType=WebSite&t=");
            HttpClient.getInstance().get(getActivity(), url2, new WebSiteHandler(this, Looper.getMainLooper()), null);

        }


    /**
     * Refreshes only the vip and svip times. It does nothing until loadData has stored the view
     * model, and nothing for a guest.
     */
    public final void fetchUserDetail() {
        if (null != BaseActivity.userInfoService) {
            UserSession user = BaseActivity.userInfoService.getSvipUserInfo();
            if (user != null && user.getUser()) {
                // The GET carries the token of the current LiveData value; because the Handler is
                // on the main looper, the update below runs on the UI thread.
                HttpClient.getInstance().get(getActivity(), ApiUrls.getInstance().userDetailUrl, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The response body is expected under the "request" key of the message
                        // bundle.
                        String data = msg.getData().getString("request");
                        try {
                            // A missing body makes the JSONObject constructor throw, which lands
                            // in the catch and leaves the stored times unchanged.
                            JSONObject obj = new JSONObject(data);
                            // optLong yields 0 for a missing or non-numeric field, so a reply
                            // without svipTime, for example, stores an svip time of 0 rather than
                            // failing.
                            long svip_time = obj.optLong("svipTime");
                            long vip_time = obj.optLong("vipTime");
                            //更新用户信息中的 会员时间
                            BaseActivity.userInfoService.updateVipTimes(svip_time, vip_time);
                        } catch (Exception e) {
                            // Parse failures are only printed, and the stored times stay as they
                            // were.
                            e.printStackTrace();
                        }

                    }
                }, BaseActivity.userInfoService.getUserLiveData().getValue().getToken());
            }
        }
    }

    /**
     * One handler serves eight views. A guest is sent to LoginActivity whatever was tapped.
     */
    @OnClick({R.id.iv_photo, R.id.tv_nick, R.id.tv_vipToSvip,R.id.vipChargeView, R.id.editPasswordView, R.id.myDeviceView,R.id.tvipChargeView,R.id.btn_outLogin})
    public void onClick(View view) {

        //未登录,跳转到登陆界面
        if (!BaseActivity.userInfoService.getUserLiveData().getValue().getUser()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // For a logged-in user, iv_photo and tv_nick match no case, so tapping them then does
        // nothing.
        switch (view.getId()) {
            case R.id.vipChargeView:
                startActivity(new Intent(getActivity(), AddYunPhoneActivity.class));
                break;
            case R.id.tvipChargeView:
                startActivity(new Intent(getActivity(), MyTVIPActivity.class));
                break;
            case R.id.editPasswordView:
                startActivity(new Intent(getActivity(), EditPasswordActivity.class));
                break;
            case R.id.myDeviceView:
                startActivity(new Intent(getActivity(), MyDeviceActivity.class));
                break;
            // Conversion is offered only to a current vip: a POST with empty params and the user's
            // token goes to svipUpgradeInfoUrl and SvipUpgradeHandler takes the reply; anyone else
            // only gets a toast.
            case R.id.tv_vipToSvip:
                if (BaseActivity.userInfoService.getSvipUserInfo().is_vip()) {
                    HashMap<String, String> params = new HashMap<>();
                    HttpClient.getInstance().post(getActivity(), ApiUrls.getInstance().svipUpgradeInfoUrl, params, new SvipUpgradeHandler(this, Looper.getMainLooper()), BaseActivity.userInfoService.getUserLiveData().getValue().getToken());
                } else {
                    baseActivity.showToast("vip剩余时间为0不可转svip");
                }
                break;
            case R.id.btn_outLogin:
                // Logout is left to the hosting activity reached through baseActivity.
                baseActivity.logout(getActivity());
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the membership times each time the fragment resumes.
        fetchUserDetail();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also refreshes when the fragment becomes the visible page, which covers page switches
        // where onResume may not run again; for a single visit both paths can send the request.
        if (isVisibleToUser) {
            fetchUserDetail();
        }

    }

    /**
     * Posts empty params with the current user's token to svipUpgradeUrl and leaves the reply to
     * VipInfoHandler.
     */
    public static void requestVipInfo(MeFragment fragment) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().post(fragment.getActivity(), ApiUrls.getInstance().svipUpgradeUrl, params, new VipInfoHandler(fragment, Looper.getMainLooper()), BaseActivity.userInfoService.getUserLiveData().getValue().getToken());
    }


    /**
     * Asks the user to confirm a vip-to-svip conversion. vipTime, svipTime and scale go into the
     * message as given, so the caller must pass them already formatted; "是" runs UpgradeListener
     * and "否" runs CancelListener, each holding the fragment.
     */
    public static void showUpgradeDialog(MeFragment fragment, String vipTime, String svipTime, String scale) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setTitle("vip升级svip提示");
        dialog.setMessage(StringUtils.concat (new StringBuilder().append("是否将当前vip剩余").append(vipTime).append("升级成svip").append(svipTime).append("(svip:"), scale, ")"));
        dialog.setPositiveButton("是", new UpgradeListener(fragment));
        dialog.setNegativeButton("否", new CancelListener(fragment));
        dialog.show();
    }

}
