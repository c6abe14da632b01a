package com.gardatra.app.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileIOUtils {

    /** The file's UTF-8 text, or null when it cannot be read. */
    public static String readFileToString(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text as UTF-8, making the folders it needs; false when that fails. */
    public static boolean writeFileFromString(String path, String content) {
        try {
            // The parent folders are made first so the write does not fail on a new path.
            Files.createDirectories(Paths.get(path).toAbsolutePath().getParent());
            // Creates the file or overwrites what was there.
            Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
