/*
 * Base for fragments that inflate the layout named by getLayoutId(), bind its views with
 * ButterKnife, then call loadData. baseActivity is set in onCreateView, so it is null until the
 * view is first created.
 */
package core.client.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gardatra.app.common.BaseActivity;

public abstract class BaseFragment extends Fragment {
    public BaseActivity baseActivity;

    public abstract int getLayoutId();

    public abstract void loadData(Context context);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Precondition: the host activity must be a BaseActivity, or this cast throws
        // ClassCastException.
        baseActivity = (BaseActivity) getActivity();
        // Runs after binding, so loadData can already use the bound views and baseActivity.
        loadData(getActivity());
        return view;
    }
}
