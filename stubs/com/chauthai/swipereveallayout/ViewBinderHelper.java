// Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (SwipeRevealLayout library, not
// served here): remembers, by the id a row is bound with, whether its SwipeRevealLayout was left
// open, and restores that state when a layout is bound to the id again (as in a RecyclerView).
// With openOnlyOne set, a row that settles open closes every other open row.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public ViewBinderHelper() {
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // A recycled layout no longer shows the row it was bound to before.
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.setStateListener(open -> {
            openStates.put(id, open);
            if (open && openOnlyOne) {
                closeOthers(id);
            }
        });
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, Boolean> entry : new HashMap<>(openStates).entrySet()) {
            if (!entry.getKey().equals(id) && Boolean.TRUE.equals(entry.getValue())) {
                openStates.put(entry.getKey(), false);
                SwipeRevealLayout layout = layouts.get(entry.getKey());
                if (layout != null) {
                    layout.close(true);
                }
            }
        }
    }
}
