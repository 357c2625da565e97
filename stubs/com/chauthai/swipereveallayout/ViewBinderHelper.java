// Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (SwipeRevealLayout library, not
// served here): remembers, by the id a row is bound with, whether its SwipeRevealLayout was left
// open, and restores that state when a layout is bound to the id again (as in a RecyclerView).
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();

    public ViewBinderHelper() {
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        swipeLayout.setStateListener(open -> openStates.put(id, open));
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }
}
