/*
 * Stand-in for an apk download-and-install library that no registry serves (called under its short names):
 * downloads the apk on a background thread into the app's cache folder, reports progress on the main
 * thread, then hands the file to the listeners and opens the installer for it.
 */
package c.b.a.e;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import c.b.a.d.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** the apk's address */
    public String a_4;
    /** the apk file's name */
    public String b;
    /** the notification icon */
    public int e;
    public c.b.a.b.a_2 f;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Starts the download. */
    public void a() {
        new Thread(this::download).start();
    }

    private void download() {
        File file = new File(context.getCacheDir(), b);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(a_4).openConnection();
            int total = connection.getContentLength();
            int current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    current += read;
                    int done = current;
                    main.post(() -> {
                        for (c_2 listener : f.d) {
                            listener.a(total, done);
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        main.post(() -> {
            for (c_2 listener : f.d) {
                listener.a(file);
            }
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        });
    }
}
