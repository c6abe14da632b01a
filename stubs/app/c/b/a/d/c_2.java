/* Stand-in for the apk download library's listener (see c.b.a.e.a_2). */
package c.b.a.d;

import java.io.File;

public interface c_2 {
    /** the download is done */
    void a(File file);

    /** progress, in bytes */
    void a(int total, int current);
}
