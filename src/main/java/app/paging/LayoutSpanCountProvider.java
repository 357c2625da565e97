/*
 * Captures the layout's span count once at construction: the grid's span count, or 1 for other
 * layout managers. The footer then spans a full row; later span count changes are not seen.
 */
package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemSpanLookup;

class LayoutSpanCountProvider implements LoadingListItemSpanLookup {
    private final int spanCount;

    public LayoutSpanCountProvider(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = 1;
        }
    }

    @Override
    public int getSpanSize() {
        return spanCount;
    }
}
