/*
 * Adds endless scrolling to a RecyclerView: a loading footer is appended and the Paginate
 * callbacks are asked for more data as scrolling nears the end. Builder checks that an adapter and
 * a layout manager are set and fills in default footer and span providers; the constructor then
 * adds a scroll listener, wraps the adapter in LoadMoreAdapter, forwards the original adapter's
 * changes through dataObserver and, for a GridLayoutManager, installs SpanSizeLookupWrapper. Every
 * scroll and data change runs maybeLoadMore. unbind undoes the wiring, putting back the original
 * adapter and span lookup.
 */
package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

public final class EndlessScrollHelper extends Paginate {
    private final RecyclerView recyclerView;
    /**
     * Number of rows before the end at which a load is requested; Builder default is 5.
     */
    private final int threshold;
    /**
     * Null when built disabled; every use either checks for null or runs from dataObserver, which
     * is registered only after this is set.
     */
    private LoadMoreAdapter adapter;
    /**
     * Set only for a GridLayoutManager; unbind uses it to restore the original lookup.
     */
    private SpanSizeLookupWrapper spanSizeLookup;
    private final Paginate.Callbacks loadMoreListener;

    /**
     * Runs the check on every scroll event in either direction, so it relies on isLoading to avoid
     * duplicate requests.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            maybeLoadMore();
        }
    };

    /**
     * Registered on the original adapter: each change is re-sent through the wrapper, whose
     * positions match because the footer is last, and then the footer and load check are
     * refreshed.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            adapter.notifyDataSetChanged();
            updateLoadingFooter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
            updateLoadingFooter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            updateLoadingFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
            updateLoadingFooter();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            adapter.notifyItemMoved(fromPosition, toPosition);
            updateLoadingFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateLoadingFooter();
        }
    };

    /**
     * Shows the footer while the callbacks report more items, then re-checks, since new items may
     * still leave the list within the threshold.
     */
    private void updateLoadingFooter() {
        adapter.setFooterEnabled(!loadMoreListener.hasLoadedAllItems());

        maybeLoadMore();
    }

    EndlessScrollHelper(RecyclerView recyclerView, Paginate.Callbacks loadMoreListener,
                        int threshold, boolean isEnabled, LoadMoreFooter loadMoreFooter, LoadingListItemSpanLookup spanCountProvider) {
        this.recyclerView = recyclerView;
        this.loadMoreListener = loadMoreListener;
        this.threshold = threshold;

        // The listener is added even when disabled, so loads still trigger without the footer
        // wrapper.
        recyclerView.addOnScrollListener(scrollListener);

        if (isEnabled) {
            // Non-null here because build() rejects a RecyclerView without an adapter.
            RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
            adapter = new LoadMoreAdapter(oldAdapter, loadMoreFooter);

            // Hooked to the original adapter before the swap, so its notifications reach the
            // wrapper that the RecyclerView observes from then on.
            oldAdapter.registerAdapterDataObserver(dataObserver);

            recyclerView.setAdapter(adapter);

            // Set our own SpanSizeLookup if we have a GridLayoutManager
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Keeps the existing lookup as delegate so non-footer positions keep their span
                // sizes.
                spanSizeLookup = new SpanSizeLookupWrapper(((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup(), spanCountProvider, adapter);
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
            }
        }

        // In case the data set is too short to populate the RecyclerView
        maybeLoadMore();
    }

    @Override
    public void setHasMoreDataToLoad(boolean isEnabled) {
        // Built disabled there is no wrapper and so no footer, making this a no-op.
        if (adapter != null)
            adapter.setFooterEnabled(isEnabled);
    }

    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(scrollListener);

        // Restores only while a LoadMoreAdapter is installed, unregistering the observer from the
        // adapter it wraps before putting that adapter back.
        if (recyclerView.getAdapter() instanceof LoadMoreAdapter) {
            LoadMoreAdapter currentAdapter = (LoadMoreAdapter) recyclerView.getAdapter();

            RecyclerView.Adapter wrapped = currentAdapter.getWrappedAdapter();
            wrapped.unregisterAdapterDataObserver(dataObserver);

            recyclerView.setAdapter(wrapped);
        }

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Null when the grid was not wrapped at construction, so the current lookup is left
            // alone.
            if (spanSizeLookup != null) {
                GridLayoutManager.SpanSizeLookup previous = spanSizeLookup.getDelegate();
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(previous);
            }
        }
    }

    /**
     * Requests the next page once the items beyond the visible window are within threshold of the
     * first visible position. E.g. 50 items, 10 visible, threshold 5: first visible 36 gives 40 <=
     * 41 and loads; first visible 30 gives 40 <= 35 and does not.
     */
    void maybeLoadMore() {
        int visibleItemCount = recyclerView.getChildCount();
        // Read from the layout manager, so the footer row is counted while it is shown.
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();

        int firstVisibleItem = 0;
        // GridLayoutManager extends LinearLayoutManager and takes this branch.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // With no children the first position stays 0; otherwise the first span's entry is
            // used.
            if (recyclerView.getLayoutManager().getChildCount() > 0) {
                int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                firstVisibleItem = firstVisibleItemPositions[0];
            }
        } else {
            throw new IllegalStateException("LayoutManager needs to subclass LinearLayoutManager or StaggeredGridLayoutManager");
        }

        // An empty list always qualifies, so the first page is requested even with nothing shown.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold) || totalItemCount == 0) {
            // Skips while a load runs or after everything is loaded, so repeated scroll events do
            // not stack requests.
            if (!loadMoreListener.isLoading() && !loadMoreListener.hasLoadedAllItems()) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Paginate.Callbacks loadMoreListener;
        private int threshold = 5;
        private boolean enabled = true;
        private LoadMoreFooter factory;
        private LoadingListItemSpanLookup spanCountProvider;

        public Builder(RecyclerView recyclerView, Paginate.Callbacks loadMoreListener) {
            this.recyclerView = recyclerView;
            this.loadMoreListener = loadMoreListener;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The adapter and layout manager must both be set before this call, since the constructor
         * wraps the adapter and maybeLoadMore reads the layout manager at once.
         */
        public Paginate build() {
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            }

            if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            }

            // A missing footer or span provider falls back to the default loading row and a span
            // size taken from the layout manager.
            if (factory == null) {
                factory = LoadMoreFooter.DEFAULT;
            }

            if (spanCountProvider == null) {
                spanCountProvider = new LayoutSpanCountProvider(recyclerView.getLayoutManager());
            }

            return new EndlessScrollHelper(recyclerView, loadMoreListener, threshold, enabled, factory, spanCountProvider);
        }

        public Builder setFactory(LoadMoreFooter factory) {
            this.factory = factory;
            return this;
        }
    }
}
