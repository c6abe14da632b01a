/*
 * Singleton owning one Volley RequestQueue with no cache, started once at construction. get, post
 * and request all go through send, which builds a JsonRequest carrying the token. The reply is
 * turned into a Message by toMessage and sent to the caller's Handler, whose looper decides the
 * thread the handling code runs on.
 */
package core.shared.app.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests and hands each reply ({"code", "msg", "data"}) to a handler: code 200 as what 1 with the data,
 * any other code as what = code with the msg, no answer as what 9.
 */
public class HttpClient {
    private static HttpClient instance;
    public final RequestQueue requestQueue;

    private HttpClient() {
        // NoCache sends every request to the network. HurlStack performs the HTTP calls through
        // HttpURLConnection.
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void get(Context context, String url, Handler handler, String token) {
        send(Request.Method.GET, url, null, null, handler, token);
    }

    public void post(Context context, String url, Map<String, String> params, Handler handler, String token) {
        send(Request.Method.POST, url, params, null, handler, token);
    }

    public void request(int method, Context context, String url, JSONObject json, Handler handler, String token) {
        // json must be non-null here; it is sent as a string body instead of form params.
        send(method, url, null, json.toString(), handler, token);
    }

    private void send(int method, String url, Map<String, String> params, String body, Handler handler, String token) {
        JsonRequest request = new JsonRequest(method, url, reply -> handler.sendMessage(toMessage(reply)),
                error -> handler.sendEmptyMessage(9), token);
        request.params = params;
        request.body = body;
        // 10-second timeout, 0 retries and backoff multiplier 1.0, so each request is tried only
        // once.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        requestQueue.add(request);
    }

    /**
     * Example: {"code":200,"data":[1]} gives what 1 and text "[1]". {"code":500,"msg":"x"} gives
     * what 500 and text "x".
     */
    public static Message toMessage(String reply) {
        Message msg = Message.obtain();
        String text;
        try {
            JSONObject obj = new JSONObject(reply);
            // optInt gives 0 when code is missing, so such a reply takes the failure branch with
            // what 0.
            int code = obj.optInt("code");
            if (code == 200) {
                msg.what = 1;
                Object data = obj.opt("data");
                // Missing data or JSON null becomes "", so success handlers get a non-null string.
                text = data == null || data == JSONObject.NULL ? "" : data.toString();
            } else {
                msg.what = code;
                text = obj.optString("msg");
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object gets what 9 with the raw reply as text, the same
            // what used for no answer.
            msg.what = 9;
            text = reply;
        }
        Bundle bundle = new Bundle();
        bundle.putString("request", text);
        msg.setData(bundle);
        return msg;
    }
}
