/*
 * Volley error listener that reports any failed request with a fixed network-failure message and
 * ignores the error's details.
 */
package core.shared.app.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.DeviceIdHelper;

public class ErrorListener implements Response.ErrorListener {
    private final Context context;

    public ErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DeviceIdHelper.showToast(context, "网络连接失败，请稍后重试");
    }
}
