/*
 * Script search screen. On start it requests four hot scripts and loads the saved search history.
 * A keyword submitted with the keyboard or the search button is recorded in the history file and
 * sent as a paged request, and the result list replaces the history view. Each result request gets
 * its own Handler, which drops replies whose URL no longer equals latestResultUrl;
 * fetchGameScripts clears that field before asking for a game's scripts. The adapters start null:
 * until they exist, list updates post a runnable to the RecyclerView, and after that they just
 * notify.
 */
package com.gardatra.app.ui.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.Gson;

import core.shared.app.net.ApiUrls;
import core.shared.app.net.HttpClient;
import lib.shared.core.adapter.HistoryAdapter;
import lib.shared.core.adapter.HotScriptAdapter;
import lib.shared.core.adapter.ResultAdapter;
import lib.shared.core.util.HistoryListType;
import lib.shared.core.util.LocalCache;
import lib.shared.core.bean.GameListItem;
import lib.shared.core.bean.SearchHistoryItem;
import lib.shared.core.model.ScriptInfo;
import lib.shared.core.ui.m1.FetchGamesCallback;
import lib.shared.core.ui.m1.HistoryListRefresh;
import lib.shared.core.ui.m1.HotScriptsCallback;
import lib.shared.core.ui.m1.ResultListRefresh;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.view.IconEditText;
import com.gardatra.app.ui.FeedbackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search) public IconEditText editText;
    @BindView(R.id.recyclerView_hot) public RecyclerView recyclerView_hotScript;

    @BindView(R.id.layout_history) public RelativeLayout layout_history;
    @BindView(R.id.recyclerView_history) public RecyclerView recyclerView_history;

    @BindView(R.id.layout_result) public LinearLayout layout_result;
    @BindView(R.id.recyclerView_result) public RecyclerView recyclerView_result;

    /**
     * Each adapter stays null until a posted runnable creates it, so the update code checks for
     * null before notifying.
     */
    public HotScriptAdapter hotScriptAdapter;
    public HistoryAdapter historyAdapter;
    public ResultAdapter resultAdapter;

    public List<ScriptInfo> hotScripts = new ArrayList<>();
    /**
     * Rows of the current result list. Every reply page appends here and only search() empties it,
     * so a later page lands below the earlier ones.
     */
    public List<ScriptInfo> results = new ArrayList<>();

    /**
     * In-memory copy of the saved history file, rebuilt whole by refreshHistory().
     */
    public List<SearchHistoryItem> historyItems = new ArrayList<>();

    public GameListItem gameListItem;

    public int selectedIndex;

    @Override
    public int getLayoutId() { return R.layout.activity_search; }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks for the first four scripts; the t timestamp makes each URL differ. The reply goes
        // to HotScriptsCallback.
        HttpClient.getInstance().get(SearchActivity.this,
                ApiUrls.getInstance().scriptListUrl + "?limit=4&page=1&t=" + System.currentTimeMillis(),
                new HotScriptsCallback(SearchActivity.this), null);

        refreshHistory();

        // Emptying the box returns to the history view. Typing alone never shows results; only a
        // submitted search does.
        editText.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() == 0) {
                    layout_history.setVisibility(View.VISIBLE);
                    layout_result.setVisibility(View.GONE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the keyboard's send action or an Enter key event.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key arrives as a down and an up event. The down is consumed here
                    // and only the up goes on, so one press runs one search.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_UP){
                        return true;
                    }

                    // A keyword made only of spaces is refused with a toast instead of a search.
                    if (editText.getText().toString().trim().length() > 0) {
                        search();
                    } else {
                        showToast("请输入脚本名字或拼音");
                    }

                    return true;
                }

                // Any other action is left to the default handling.
                return false;
            }
        });

    }

    /**
     * Page number sent with the result request; search() resets it to 1. A game's scripts, which
     * come whole, set it to 0: that list does not page.
     */
    public int page = 1;
    /** The address of the latest result request; a reply to any earlier one is dropped. */
    public String latestResultUrl;
    public final void search() {
        // Results replace the history view at once, before any reply arrives.
        layout_history.setVisibility(View.GONE);
        layout_result.setVisibility(View.VISIBLE);

        // Old rows are cleared and the adapter is told now, so stale rows never sit above the new
        // reply.
        page = 1;
        results.clear();
        if(resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }

        LocalCache localCache = LocalCache.getInstance();
        SearchHistoryItem newItem = new SearchHistoryItem(editText.getText().toString().trim(), System.currentTimeMillis());
        // an existing keyword only gets its time refreshed, a new one is added; the merged list is saved sorted
        List<SearchHistoryItem> history = new ArrayList<>();
        String cached = localCache.readFile(this, "SearchHistoryBean.txt");
        if (!TextUtils.isEmpty(cached)) {
            List<SearchHistoryItem> savedItems = new Gson().fromJson(cached, new HistoryListType().type);
            boolean found = false;
            // Keywords match by exact string equality. Example: saved [a at t1, b at t2],
            // searching b at t3 updates b in place and adds nothing; searching c instead puts c at
            // t3 first, then sorts by SearchHistoryItem's own ordering.
            for (SearchHistoryItem item : savedItems) {
                if (item.keyword.equals(newItem.keyword)) {
                    item.time = newItem.time;
                    found = true;
                    break;
                }
            }
            if (!found) {
                history.add(newItem);
            }
            history.addAll(savedItems);
            Collections.sort(history);
        } else {
            // With no saved history, the new item alone is written.
            history.add(newItem);
        }
        localCache.writeFile(this, "SearchHistoryBean.txt", new Gson().toJson(history));


        // Reloads from the file just written so the on-screen list matches it.
        refreshHistory();

        loadSearchResults();
    }

    public final void loadSearchResults() {
        // Twenty rows for the current page. The trimmed keyword is encoded for the query string
        // and the timestamp makes each URL unique.
        String url = ApiUrls.getInstance().scriptListUrl
                + "?limit=20&page=" + page
                + "&scriptName=" + urlEncode(editText.getText().toString().trim())
                + "&t=" + System.currentTimeMillis();
        latestResultUrl = url;
        // A new Handler per request, which keeps this request's url for the staleness check below.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // A newer keyword request, or fetchGameScripts, has replaced latestResultUrl, so
                // this reply is ignored.
                if (!url.equals(latestResultUrl)) {
                    return;
                }
                // Code 1 carries the body under the key "request". Codes 510 and 400 only show a
                // toast, and any other code does nothing.
                switch (msg.what) {
                    case 1:
                        String httpBack = msg.getData().getString("request");
                        // An empty or blank body adds nothing.
                        if (!isNotBlank(httpBack)) {
                            return;
                        }

                        try {
                            // Each element of the list array becomes one ScriptInfo. When a key is
                            // absent the opt getters give 0, false, an empty string, or NaN for
                            // charge, so a missing field never throws.
                            JSONArray array = new JSONObject(httpBack).getJSONArray("list");
                            for(int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);

                                int id = o.optInt("id");
                                int source = o.optInt("source");
                                String uuid = o.optString("uuid");
                                String courseUrl = o.optString("courseUrl");
                                String scriptName = o.optString("scriptName");
                                String scriptPackage = o.optString("scriptPackage");
                                String authorNick = o.optString("authorNick");
                                int game = o.optInt("game");
                                String gameName = o.optString("gameName");
                                boolean apkForceUpdate = o.optBoolean("apkForceUpdate");
                                String apkFile = o.optString("apkFile");
                                int apkSize = o.optInt("apkSize");
                                String apkVersion = o.optString("apkVersion");
                                String rcVersion = o.optString("rcVersion");
                                String scriptExplain = o.optString("scriptExplain");
                                String functionExplain = o.optString("functionExplain");
                                String imageUrl = o.optString("imageUrl");
                                String createTime = o.optString("createTime");
                                String updateTime = o.optString("updateTime");

                                int apkInsideVersion = o.optInt("apkInsideVersion");
                                int chargeSwitch = o.optInt("chargeSwitch");
                                double charge = o.optDouble("charge");

                                results.add(new ScriptInfo(id, source, uuid, courseUrl, scriptName, scriptPackage,
                                        authorNick, game, gameName, apkForceUpdate, apkFile, apkSize, apkVersion,
                                        rcVersion, scriptExplain, functionExplain, imageUrl, createTime, updateTime,
                                        apkInsideVersion, chargeSwitch, charge));
                            }

                            // While no result adapter exists, ResultListRefresh is posted to the
                            // result list instead.
                            if (resultAdapter != null) {
                                resultAdapter.notifyDataSetChanged();
                            } else {
                                recyclerView_result.post(new ResultListRefresh(SearchActivity.this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 510: showToast("查询成功，结果为空"); break;
                    case 400: showToast("没用更多数据了"); break;
                    default:
                }
            }
        };

        // The reply reaches the handler above.
        HttpClient.getInstance().get(this, url, handler, null);

    }

    public final void refreshHistory() {

        // The list is rebuilt from the file each time; a missing or empty file leaves it empty.
        historyItems.clear();

        LocalCache localCache = LocalCache.getInstance();
        String cached = localCache.readFile(this, "SearchHistoryBean.txt");
        List<SearchHistoryItem> newList = new ArrayList<>();
        if (!TextUtils.isEmpty(cached)) {
            newList.addAll(new Gson().fromJson(cached, new HistoryListType().type));
        }
        historyItems.addAll(newList);
        if(historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        } else {
            recyclerView_history.post(new HistoryListRefresh(this));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_feedback, R.id.iv_clear})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: AppManager.getInstance().finishTopActivity(); break;
            case R.id.tv_search:
                // Same blank check as the keyboard path.
                if (editText.getText().toString().trim().length() > 0) {
                    search();
                } else {
                    showToast("请输入脚本名字或拼音");
                }
                break;
            case R.id.tv_feedback: {
                Intent intent = new Intent(SearchActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_clear:
                // Context.deleteFile removes the app-private file with this name, then the list is
                // reloaded through the cache.
                deleteFile("SearchHistoryBean.txt");
                refreshHistory();
                break;
        }
    }

    /**
     * Loads one game's scripts by POSTing {"gameIds":[gameId]}; the reply goes to
     * FetchGamesCallback.
     */
    public static void fetchGameScripts(final SearchActivity activity, int gameId) {
        try {
            JSONObject json = new JSONObject();

            JSONArray gameIdArray = new JSONArray();
            gameIdArray.put(gameId);
            json.put("gameIds", gameIdArray);
            // Clearing latestResultUrl makes any pending keyword reply fail its url check, so it
            // cannot mix into the game's list.
            activity.latestResultUrl = null;

            HttpClient.getInstance().request(Request.Method.POST, activity,
                    ApiUrls.getInstance().gameScriptsUrl, json,
                    new FetchGamesCallback(activity), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
