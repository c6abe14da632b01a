/*
 * Sends user feedback. On btn, it POSTs a JSON object with the checked category's label, the
 * feedback text and an optional contact, with no token. FeedbackHandler gets the reply on the main
 * looper. Tapping top_name closes the screen instead.
 */
package com.gardatra.app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import core.shared.app.handler.FeedbackHandler;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    /**
     * Feedback text is bound to id ed_account and the contact to id ed_psd. The two category
     * buttons reuse ids rb_month and rb_quarter.
     */
    @BindView(R.id.ed_account)
    public EditText ed_feed;

    @BindView(R.id.ed_psd)
    public EditText ed_QQ;

    @BindView(R.id.rb_month)
    public RadioButton rb1;

    @BindView(R.id.rb_quarter)
    public RadioButton rb2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @OnClick({R.id.top_name, R.id.btn})
    public void onClick(View view) {
        // The two ifs are independent checks on the same id, so at most one branch runs.
        if (view.getId() == R.id.top_name) {
            AppManager.getInstance().finishTopActivity();
        }
        if (view.getId() == R.id.btn) {
            // Only an empty field is rejected here; the text is trimmed when it is put into the
            // request.
            if (ed_feed.getText().toString().length() == 0) {
                showToast("请您写下详细说明，方便我们第一时间处理");
                ed_feed.requestFocus();
            } else {
                try {
                    JSONObject obj=new JSONObject();
                    // rb2 is used whenever rb1 is unchecked, including when neither button is
                    // checked.
                    RadioButton rb=rb1.isChecked()?rb1:rb2;
                    obj.put("activeTitle",rb.getText().toString());
                    obj.put("activeValue",ed_feed.getText().toString().trim());
                    obj.put("contact",ed_QQ.getText().toString().trim());
                    HttpClient.getInstance().request(Request.Method.POST, this,
                            ApiUrls.getInstance().feedbackUrl,obj,new FeedbackHandler(this, Looper.getMainLooper()),null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
