/*
 * Forwards each successful Volley reply to a Handler as a message, so the handler's own looper
 * thread does the parsing; receivers read the text back under the same key and act only on what 1.
 */
package core.shared.app.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;

/** Hands the whole reply body to the handler (what 1, "request"). */
public class ResponseListener implements Response.Listener<String> {
    private final Handler handler;

    public ResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        Message msg = handler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("request", response);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
