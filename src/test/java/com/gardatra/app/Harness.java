/*
 * Shared helpers for the Robolectric tests. server() starts one StubServer lazily and points the
 * app's saved server_url at it. The remaining methods act on views and then run the main looper,
 * so posted work is handled before the test goes on.
 */
package com.gardatra.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.app.common.BaseActivity;

import core.base.app.util.PreferenceManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** One stub server for the whole run, the app pointed at it, and waiting for its replies. */
public final class Harness {
    /**
     * Created by the first server() call and kept for as long as this class stays loaded.
     */
    private static StubServer server;

    /**
     * synchronized so two callers cannot both start a server; start(0) picks any free port. The
     * URL is written on every call, not only the first, because a test may point server_url
     * elsewhere, as MainJobsTest's cloud phone test does.
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        PreferenceManager.getInstance().putString("server_url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The whole wait has a 15-second budget. Each pass runs queued main-looper work, then
        // sleeps 20 ms so background threads can post.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Sets the text directly, with no key events. If the id is not an EditText, the cast throws.
     */
    public static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(BaseActivity activity, int id) {
        View view = activity.findViewById(id);
        // Idling after the click runs work the listener posted to the main looper. Network replies
        // still need waitFor.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a list's row, as a touch listener sees it. */
    public static void tap(RecyclerView list, int position) {
        // Idling first lets pending layout run, so the row has a position and a size.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // These are centre coordinates in the list's frame, because getLeft and getTop are
        // relative to the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, which reads as a tap rather than
        // a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row's own click listener. */
    public static void clickRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
