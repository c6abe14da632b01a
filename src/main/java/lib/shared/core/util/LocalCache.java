/*
 * Single shared reader and writer of UTF-8 text files private to the app. A read reports a missing
 * or unreadable file as null, and a write replaces the whole file.
 */
package lib.shared.core.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Text files in the app's files folder (Context.deleteFile clears one). */
public class LocalCache {
    private static final LocalCache instance = new LocalCache();

    public static LocalCache getInstance() {
        return instance;
    }

    /** The file's text, or null when there is none. */
    public String readFile(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void writeFile(Context context, String name, String text) {
        // MODE_PRIVATE replaces the file's content instead of appending to it.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Errors are printed and not rethrown, so the caller gets no sign that the write
            // failed.
            e.printStackTrace();
        }
    }
}
