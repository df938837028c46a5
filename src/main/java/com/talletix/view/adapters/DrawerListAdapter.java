/*
 * Shows menu options in a RecyclerView where each cell view model reports its own view type and
 * also creates and binds its own holder. The constructor maps each type to a cell, so
 * onCreateViewHolder can find a factory from the type alone.
 */
package com.talletix.view.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.interfaces.IMenuCellVM;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter holding and binding RecyclerView cells to display menu options
 */

public class DrawerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IMenuCellVM> cellViewModels = null;
    private HashMap<Integer, IMenuCellVM> viewTypeToMenuCellVM;

    public DrawerListAdapter(List<IMenuCellVM> cellViewModels) {
        // With duplicate types the last cell becomes the factory. The map is built only here, so a
        // view type that first appears later has no factory.
        viewTypeToMenuCellVM = new HashMap<>();
        this.cellViewModels = cellViewModels;
        for(IMenuCellVM vm : this.cellViewModels) {
            viewTypeToMenuCellVM.put(vm.getItemViewType(), vm);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypeToMenuCellVM.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return cellViewModels.get(position).getItemViewType();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cellViewModels.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return cellViewModels.size();
    }


}
