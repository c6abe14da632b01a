/*
 * Covers edge cases of the same two screens as SearchJobsTest: how the history treats repeated
 * keywords and clearing, keyboard searches by pinyin and for text with no match, blank input,
 * pull-to-refresh, and storage that is not mounted. Each test starts the stub server from
 * Harness.server() first.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatra.app.ui.m1.SearchActivity;
import com.gardatra.app.ui.m1.SelectFilesActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstUntilCleared() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The keyword "助手" is searched twice with "刷副本" in between; the short sleep keeps the
        // searches from running in the same millisecond.
        for (String keyword : new String[] {"助手", "刷副本", "助手"}) {
            SearchJobsTest.search(activity, keyword);
            Thread.sleep(5);
        }
        // The repeated keyword is stored only once and moves to the front, which leaves two
        // entries: 助手, then 刷副本.
        assertEquals(2, activity.historyItems.size());
        assertEquals("助手", activity.historyItems.get(0).keyword);
        assertEquals("刷副本", activity.historyItems.get(1).keyword);

        // The clear button empties the whole history at once.
        click(activity, R.id.iv_clear);
        assertEquals(0, activity.historyItems.size());
    }

    @Test
    public void keyboardSearchNoMatchAndBlankField() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The pinyin "caiji" finds the same four scripts as searching for "采集" does in
        // SearchJobsTest.
        activity.editText.input.setText("caiji");
        activity.editText.input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> activity.results.size() == 4);

        activity.editText.input.setText("没有这个脚本");
        activity.editText.input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A search with no match shows the empty-result toast and also clears the four results
        // left by the previous search.
        waitFor(() -> "查询成功，结果为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.results.size());

        // A field holding only spaces counts as blank, and the toast is shown at once without
        // waiting for the server.
        SearchJobsTest.search(activity, "   ");
        assertEquals("请输入脚本名字或拼音", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingDownReloadsAndUnmountedStorageIsRefused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File start = new File(Environment.getExternalStorageDirectory(), "gardatra");
        // The start folder must not exist yet, so the test begins from an empty directory.
        assertTrue(start.mkdirs());
        Intent intent = new Intent().putExtra("is_ex", true);
        SelectFilesActivity activity = Robolectric.buildActivity(SelectFilesActivity.class, intent).setup().get();
        // The file is created after the screen has loaded, so only a refresh can make it appear.
        assertTrue(new File(start, "new.xml").createNewFile());
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which has the same effect as pulling down without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        assertEquals(Arrays.asList("new.xml"), SearchJobsTest.names(activity));

        // With storage removed, opening a new instance of the screen is refused with the
        // SD-card-unavailable toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.buildActivity(SelectFilesActivity.class, intent).setup();
        assertEquals("SD卡不可用", ShadowToast.getTextOfLatestToast());
    }
}
