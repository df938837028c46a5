/*
 * RecyclerView adapter that adds one loading row after the content items when showFooter is true.
 * Subclasses supply the content count, content view holders and binding. The footer sits at
 * position getContentCount(), and item type and count are both derived from that.
 */
package com.talletix.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;

public abstract class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean showFooter = false;
    public static class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    abstract public RecyclerView.ViewHolder createContentViewHolder(LayoutInflater inflater, ViewGroup viewGroup);
    abstract public int getContentCount();
    abstract public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position);
    final public void hideFooter() {
        try {
            showFooter = false;
            // The footer's index equals the content count, e.g. 10 items means position 10. Any
            // error from the notify is ignored.
            notifyItemRemoved(getContentCount());
        }
        catch (Exception e) {}
    }

    @Override
    final public int getItemCount() {
        return getContentCount() + (showFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the index just past the content is the footer; with showFooter false, that index is
        // never requested.
        return (position == getContentCount()) ? TYPE_FOOTER : TYPE_CONTENT;
    }

    @Override
    final public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows show a progress layout and need no binding.
        if(viewHolder.getItemViewType() !=  TYPE_CONTENT)
            return;
        bindContentViewHolder(viewHolder, position);
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case TYPE_CONTENT:
                return createContentViewHolder(inflater, viewGroup);
            case TYPE_FOOTER:
                View v2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                return new LoadingVH(v2);
        }
        // Only the two types above are returned by getItemViewType.
        return null;
    }
}
