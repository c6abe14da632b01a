/*
 * Drives SearchActivity and SelectFilesActivity against the stub server from Harness.server(),
 * which starts before each test. The search test covers hot scripts, paged results, keyboard
 * searches, the history list and the feedback link in a single flow, so later steps rely on the
 * state that earlier steps leave behind. The search and names helpers are static so that
 * SearchRulesTest can reuse them.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.click;
import static com.gardatra.app.Harness.clickRow;
import static com.gardatra.app.Harness.tap;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.gardatra.app.ui.FeedbackActivity;
import com.gardatra.app.ui.m1.SearchActivity;
import com.gardatra.app.ui.m1.SelectFilesActivity;

import java.io.File;
import java.util.Arrays;

import lib.shared.core.model.FileItem;
import lib.shared.core.model.ScriptInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /**
     * Performs a search the way a user would, by typing the keyword and clicking the search
     * button.
     */
    static void search(SearchActivity activity, String keyword) {
        activity.editText.input.setText(keyword);
        click(activity, R.id.tv_search);
    }

    @Test
    public void hotScriptsSearchPagingAndHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot-script adapter is created once the server has answered, so the test polls for it
        // before reading the count.
        waitFor(() -> activity.hotScriptAdapter != null);
        assertEquals(4, activity.recyclerView_hotScript.getAdapter().getItemCount());

        // Clicking the second hot script searches by its game, and the test expects six results,
        // all from that game.
        clickRow(activity.recyclerView_hotScript, 1);
        waitFor(() -> activity.results.size() == 6);
        assertEquals(View.VISIBLE, activity.layout_result.getVisibility());
        for (ScriptInfo script : activity.results) {
            assertEquals("农场物语", script.gameName);
        }
        // Scrolling to the bottom of a six-item list, then waiting and flushing the main looper,
        // must not fetch more; a short first result counts as the complete list.
        activity.recyclerView_result.scrollBy(0, 100000);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.results.size());

        search(activity, "助手");
        // The first page holds 20 results, the scroll adds the remaining 4 for a total of 24, and
        // a further scroll only shows the no-more-data toast.
        waitFor(() -> activity.results.size() == 20);
        activity.recyclerView_result.scrollBy(0, 100000);
        waitFor(() -> activity.results.size() == 24);
        activity.recyclerView_result.scrollBy(0, 100000);
        waitFor(() -> "没用更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Two keyboard searches are sent back to back; the wait and idle afterwards give any late
        // reply to the first search time to arrive, and the results must still hold only the four
        // matches for the second keyword.
        activity.editText.input.setText("助手");
        activity.editText.input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        activity.editText.input.setText("采集");
        activity.editText.input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !activity.results.isEmpty());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.results.size());
        for (ScriptInfo script : activity.results) {
            assertTrue(script.scriptName.contains("采集"));
        }

        // Emptying the field brings back the history, with the newest keyword first.
        activity.editText.input.setText("");
        assertEquals(View.VISIBLE, activity.layout_history.getVisibility());
        assertEquals("采集", activity.historyItems.get(0).keyword);
        // History row 1 is the older keyword "助手", so clicking it repeats that search and yields a
        // first page of 20 results.
        clickRow(activity.recyclerView_history, 1);
        waitFor(() -> activity.results.size() == 20);

        click(activity, R.id.tv_feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browseFoldersAndTheBreadcrumb() {
        // The folder screen needs mounted storage; SearchRulesTest shows that it refuses to list
        // when storage is removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File start = new File(Environment.getExternalStorageDirectory(), "gardatra");
        assertTrue(new File(start, "scripts/daily").mkdirs());
        Intent intent = new Intent().putExtra("is_ex", true);
        SelectFilesActivity activity = Robolectric.buildActivity(SelectFilesActivity.class, intent).setup().get();
        waitFor(() -> activity.fileAdapter != null && activity.pathAdapter != null);
        // At the start folder only the scripts directory is listed, because daily sits inside it.
        assertEquals(Arrays.asList("scripts"), names(activity));

        // The first tap opens scripts and the second opens daily, leaving three entries in the
        // breadcrumb.
        tap(activity.recyclerView, 0);
        tap(activity.recyclerView, 0);
        assertEquals(new File(start, "scripts/daily").getAbsolutePath(), activity.currentPath);
        assertEquals(3, activity.recyclerViewPath.getAdapter().getItemCount());

        // Clicking breadcrumb entry 1 goes back to scripts, reloads its listing and trims the path
        // segments to two.
        clickRow(activity.recyclerViewPath, 1);
        assertEquals(new File(start, "scripts").getAbsolutePath(), activity.currentPath);
        assertEquals(Arrays.asList("daily"), names(activity));
        assertEquals(2, activity.pathSegments.size());
    }

    /**
     * Collects the names of the items currently listed, in list order, so they can be compared as
     * a plain list.
     */
    static java.util.List<String> names(SelectFilesActivity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (FileItem item : activity.fileItems) {
            names.add(item.name);
        }
        return names;
    }
}
