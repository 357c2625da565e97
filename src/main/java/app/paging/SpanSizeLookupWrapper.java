/*
 * Grid span lookup that gives the footer row the provider's span size and passes all other
 * positions to the original lookup. Positions match because the footer is appended last.
 * getDelegate lets unbind put the original lookup back.
 */
package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;

import com.paginate.recycler.LoadingListItemSpanLookup;

class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    private final GridLayoutManager.SpanSizeLookup delegate;
    private final LoadingListItemSpanLookup spanCountProvider;
    private final LoadMoreAdapter loadMoreAdapter;

    public SpanSizeLookupWrapper(GridLayoutManager.SpanSizeLookup spanSizeLookup, LoadingListItemSpanLookup spanCountProvider, LoadMoreAdapter loadMoreAdapter) {
        this.delegate = spanSizeLookup;
        this.spanCountProvider = spanCountProvider;
        this.loadMoreAdapter = loadMoreAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (loadMoreAdapter.isFooterPosition(position)) {
            return spanCountProvider.getSpanSize();
        }

        return delegate.getSpanSize(position);
    }

    public GridLayoutManager.SpanSizeLookup getDelegate() {
        return delegate;
    }
}
