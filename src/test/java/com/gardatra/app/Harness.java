package com.gardatra.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gardatra.app.common.BaseActivity;

import core.base.app.util.PreferenceManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** One stub server for the whole run, the app pointed at it, and waiting for its replies. */
public final class Harness {
    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        PreferenceManager.getInstance().putString("server_url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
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

    public static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(BaseActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
