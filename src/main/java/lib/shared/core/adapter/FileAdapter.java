package lib.shared.core.adapter;

import android.content.Context;

import java.util.List;

import lib.shared.core.model.FileItem;

/** A folder's entries, folders ending in "/"; taps go through the list's touch listener. */
public class FileAdapter extends TextAdapter<FileItem> {

    public FileAdapter(Context context, List<FileItem> items) {
        // Rows have no click of their own, and the no-op keeps TextAdapter's callback from being
        // null.
        super(context, items, position -> { });
    }

    @Override
    protected String text(FileItem item) {
        return item.isDirectory ? item.name + "/" : item.name;
    }
}
