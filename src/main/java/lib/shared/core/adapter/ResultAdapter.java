package lib.shared.core.adapter;

import android.content.Context;

import java.util.List;

import lib.shared.core.model.ScriptInfo;

/** The search results: scripts shown as the hot ones are. */
public class ResultAdapter extends HotScriptAdapter {

    public ResultAdapter(Context context, List<ScriptInfo> scripts) {
        // Taps on results do nothing, because the callback is a no-op.
        super(context, scripts, position -> { });
    }
}
