/*
 * Produces a horizontal separator cell for the drawer list; it carries no data, so binding only
 * makes the divider view visible and the view type is fixed at 2.
 */
package com.talletix.models.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.IMenuCellVM;

public class MenuDividerVM implements IMenuCellVM {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        MenuDividerVM.ViewHolder viewHolder = (MenuDividerVM.ViewHolder) holder;
        viewHolder.viewDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_divider_menu, viewGroup, false);
        return new MenuDividerVM.ViewHolder(v, getItemViewType());
    }


    @Override
    public int getItemViewType() {
        return 2;
    }


    /**
     * Holds only the divider view looked up from the inflated layout; the viewType argument is
     * accepted but not stored.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View viewDivider;

        public ViewHolder(View view, int viewType) {
            super(view);
            viewDivider = view.findViewById(R.id.view_divider);
        }
    }
}
