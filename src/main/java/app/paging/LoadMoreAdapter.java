/*
 * Decorates another adapter, adding one footer row after its items while enabled. Positions below
 * the wrapped count go straight to the wrapped adapter. E.g. 10 wrapped items with the footer on
 * give 11 rows and position 10 is the footer; with it off there are 10 rows and the footer
 * position is -1, which matches nothing.
 */
package app.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class LoadMoreAdapter extends RecyclerView.Adapter {
    private final RecyclerView.Adapter wrapped;
    private final LoadMoreFooter footer;

    /**
     * Starts true, so a new wrapper shows the footer until told otherwise.
     */
    private boolean enabled = true;

    public LoadMoreAdapter(RecyclerView.Adapter wrapped, LoadMoreFooter footerFactory) {
        this.wrapped = wrapped;
        this.footer = footerFactory;
    }

    private int getFooterPosition() {
        // If enabled, the last position is the footer
        return enabled ? getItemCount() - 1 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer view type is routed to the footer factory, so the wrapped adapter must not
        // use this value.
        if (viewType == 2147483597) {
            return footer.onCreateViewHolder(parent, viewType);
        }

        return wrapped.onCreateViewHolder(parent, viewType);
    }

    void setFooterEnabled(boolean isEnabled) {
        // Notifies only on a real change, and then with a full data set change because the row
        // count shifts by one.
        if (enabled != isEnabled) {
            enabled = isEnabled;
            notifyDataSetChanged();
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    boolean isFooterPosition(int position) {
        // If enabled, the last position is the footer
        return enabled && position == getFooterPosition();
    }

    @Override
    public int getItemCount() {
        return enabled ? wrapped.getItemCount() + 1 : wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The footer row reports id -1; other ids come from the wrapped adapter.
        return isFooterPosition(position) ? -1 : wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 2147483597 : wrapped.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isFooterPosition(position))
            footer.onBindViewHolder(viewHolder, position);
        else
            wrapped.onBindViewHolder(viewHolder, position);
    }
}
