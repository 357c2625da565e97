package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives the footer row the full span count and leaves every other position to the original lookup.
 */
class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    private final GridLayoutManager.SpanSizeLookup delegate;
    private final SpanCountProvider spanCountProvider;
    private final LoadMoreAdapter loadMoreAdapter;

    public SpanSizeLookupWrapper(GridLayoutManager.SpanSizeLookup spanSizeLookup, SpanCountProvider spanCountProvider, LoadMoreAdapter loadMoreAdapter) {
        this.delegate = spanSizeLookup;
        this.spanCountProvider = spanCountProvider;
        this.loadMoreAdapter = loadMoreAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (loadMoreAdapter.isFooterPosition(position)) {
            return spanCountProvider.getSpanCount();
        }

        return delegate.getSpanSize(position);
    }

    /**
     * Exposed so unbind() can put the original lookup back.
     */
    public GridLayoutManager.SpanSizeLookup getDelegate() {
        return delegate;
    }
}
