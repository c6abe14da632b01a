/* Stand-in for an apk download-and-install library that no registry serves (see c.b.a.e.a_2): its configuration. */
package c.b.a.b;

import c.b.a.d.c_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** the download listeners */
    public final List<c_2> d = new ArrayList<>();
    public boolean c;
    public boolean e;
    public boolean f;
}
