package app.fragment;

import java.util.List;

/**
 * Called when the item list changes, with an int and the new raw list.
 */
public interface ItemsCallback {
    void onItemsChanged(int i, List list);
}
