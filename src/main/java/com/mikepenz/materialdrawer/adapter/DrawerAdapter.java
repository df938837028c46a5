/*
 * Backs a ListView-style drawer with a list of IDrawerItem objects and asks each item for its row
 * view in getView. A parallel selections list holds one Boolean per item. f rebuilds it, getView
 * reads and sets it so that a row's entry animation runs once, and e clears it so that rows
 * animate again. The item list and the selectedIds set are stored by reference as passed to f and
 * g, and b and c return them unchanged.
 */
package com.mikepenz.materialdrawer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Basic implementation of a Material Drawer adapter to show the elements in the drawer
 */
@SuppressWarnings("unused")
public class DrawerAdapter extends BaseDrawerAdapter {

    /**
     * While this is false, getView starts no animations and leaves selections untouched.
     */
    private boolean animateItems;

    private LayoutInflater mInflater;
    private ArrayList<IDrawerItem> items;
    /**
     * Indexed like items; an entry becomes true once that row has been animated. Only f resizes
     * this list, so it matches items only as of the last f call.
     */
    private ArrayList<Boolean> selections = new ArrayList<>();
    private LinkedHashSet<String> selectedIds;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns the data set (ArrayList) of all items in the adapter
     * @return the data set
     */
    @Override
    public ArrayList<IDrawerItem> b() {
        return items;
    }

    @Override
    public LinkedHashSet<String> c() {
        return selectedIds;
    }

    @Override
    public void e() {
        for (int i = 0; i < selections.size(); i++) {
            selections.set(i, false);
        }
    }

    /**
     * set the data set for the content of the adapter
     * @param items the new data set
     */
    @Override
    public void f(ArrayList<IDrawerItem> items) {
        this.items = items;

        // A null list keeps the old flags; getCount then reports 0, so setSelected writes nothing.
        if (items != null) {
            this.selections.clear();
            for (IDrawerItem ignored : items) {
                this.selections.add(false);
            }
        }

        d();
    }

    @Override
    public void g(LinkedHashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < getCount()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < getCount() && items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IDrawerItem dr = (IDrawerItem) getItem(position);
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = dr.c(mInflater, convertView, parent);

        // animating the item
        if (animateItems && (getSelected(position) == null || !getSelected(position))) {
            AnimationSet set = new AnimationSet(false);
            set.setDuration(100);

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            set.addAnimation(scaleAnimation);
            set.addAnimation(alphaAnimation);

            itemView.startAnimation(set);

            setSelected(position, true);
        }

        return itemView;
    }

    public Boolean getSelected(int position) {
        // A position past the end of the flags list returns null, and getView treats null like
        // false.
        return selections != null && position < selections.size() ? selections.get(position) : null;
    }

    public void setSelected(int position, Boolean selected) {
        if (position < getCount()) {
            selections.set(position, selected);
        }
    }
}
