/*
 * A folder entry; isDirectory is passed boxed and unboxed on assignment, so a null argument throws
 * NullPointerException.
 */
package lib.shared.core.model;

public class FileItem {
    public final String name;
    public final String path;
    public final boolean isDirectory;

    public FileItem(String name, String path, Boolean isDirectory) {
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
    }
}
