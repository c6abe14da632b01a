/*
 * Null-tolerant file helpers: a null path or file gives null or false instead of throwing, and
 * isFileExists is false for folders.
 */
package core.util.file.io;

import java.io.File;

public class FileHelper {

    public static File getFileByPath(String path) {
        return path == null ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.isFile();
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
