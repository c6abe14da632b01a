/* Stand-in for the runtime-permission library's transformer (see e_2): each trigger item asks for the permissions. */
package c.f.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class c_2 implements ObservableTransformer<Object, Boolean> {
    private final e_2 permissions;
    private final String[] names;

    public c_2(e_2 permissions, String[] names) {
        this.permissions = permissions;
        this.names = names;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(trigger -> permissions.request(names));
    }
}
