/*
 * Creates and binds the loading row shown by LoadMoreAdapter. DEFAULT inflates the view_loading
 * layout into a plain holder and binds nothing, since the row has no per-position data.
 */
package app.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavik.yakitoriya.R;

public interface LoadMoreFooter {
    RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    );

    void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    );

    LoadMoreFooter DEFAULT = new LoadMoreFooter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading, parent, false);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Don't bind anything
        }
    };
}
