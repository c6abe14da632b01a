/*
 * Stand-in for a runtime-permission library that no registry serves (called under its short names):
 * asks Android for permissions through a small headless fragment, which gets the answer.
 */
package c.f.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class e_2 {
    /** the item that triggers the request */
    public static final Object c = new Object();

    private final Activity activity;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /** Emits whether every permission is granted, asking the user for those that are not yet. */
    Observable<Boolean> request(String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PermissionFragment fragment = new PermissionFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permissions").commitNow();
        fragment.requestPermissions(permissions, 1);
        return fragment.answer;
    }

    /** The headless fragment that receives the user's answer. */
    public static class PermissionFragment extends Fragment {
        final PublishSubject<Boolean> answer = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            boolean granted = results.length == permissions.length;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
