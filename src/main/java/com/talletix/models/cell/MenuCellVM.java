/*
 * Renders one text row of the side drawer. onCreateViewHolder inflates the drawer item layout.
 * onBindViewHolder writes the label, picks bold or normal weight from the category id, attaches
 * the row's click listener and shows or hides a selection marker.
 */
package com.talletix.models.cell;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.IMenuCellVM;
import com.talletix.view.activities.MainActivity;

public class MenuCellVM implements IMenuCellVM {
    private View.OnClickListener onClickListener;
    private String categoryId;
    private String itemName;

    public MenuCellVM(String categoryId,String itemName, View.OnClickListener onClickListener) {
        this.categoryId = categoryId;
        this.itemName = itemName;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        MenuCellVM.ViewHolder viewHolder = (MenuCellVM.ViewHolder) holder;
        viewHolder.tvItemName.setText(itemName);
        // Only the category id "kids" gives a bold label; every other id, including the empty
        // string SideMenuFactory passes for fixed items, resets the weight to normal so a recycled
        // holder never keeps bold text.
        if("kids".equals(categoryId)) {
            viewHolder.tvItemName.setTypeface(Typeface.create(viewHolder.tvItemName.getTypeface(), Typeface.BOLD));
        } else {
            viewHolder.tvItemName.setTypeface(Typeface.create(viewHolder.tvItemName.getTypeface(), Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(onClickListener);
         // The marker image is shown only when itemName equals the string returned by getname() on
         // a MainActivity instance; otherwise it is set to GONE, which also clears a marker left
         // on a recycled holder.
         if(new MainActivity().getname().equals(itemName)) {
             viewHolder.img.setVisibility(View.VISIBLE);
        }else {
             viewHolder.img.setVisibility(View.GONE);
         }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_list_item, viewGroup, false);
        return new MenuCellVM.ViewHolder(v, getItemViewType());
    }

    @Override
    public int getItemViewType() {
        // Type 0 marks plain text rows, as opposed to 1 for the header cells and 2 for dividers.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tvItemName;
        private ImageView img;
        public ViewHolder(View view, int viewType) {
            super(view);
            tvItemName = view.findViewById(R.id.tv_item_name);
            img = view.findViewById(R.id.view_selected_item);

        }
    }
}
