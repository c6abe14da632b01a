/*
 * Volley request that decodes the reply body as UTF-8 text and hands it to the listener on
 * delivery. Callers choose the payload by setting the public fields after construction and before
 * the queue sends it: body for JSON, or params for form fields. A non-null token goes out as a
 * "token" header on every send.
 */
package core.shared.app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request whose reply body is handed over as text; it sends form fields or a JSON body, and the token as a header. */
public class JsonRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final String token;
    /**
     * Used only while body is null, because getBody then falls back to Volley's form encoding of
     * these fields; it may stay null for a request with no fields.
     */
    public Map<String, String> params;
    /**
     * When non-null this wins over params: getBody and getBodyContentType both switch to JSON.
     */
    public String body;

    public JsonRequest(int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener, String token) {
        super(method, url, errorListener);
        this.listener = listener;
        this.token = token;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8 whatever charset the reply headers name; the cache entry is built from
        // those headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // With a null token no header is added, so the request goes out with an empty header map.
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }
}
