/*
 * Renders the kids-mode drawer header as one RecyclerView cell. onCreateViewHolder inflates the
 * header layout and wraps it in the inner ViewHolder. onBindViewHolder then loads the user's
 * avatar into the logo and attaches the click listener given at construction to the header row.
 */
package com.talletix.models.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.IMenuCellVM;
import com.talletix.models.UserModel;
import com.talletix.utils.PicassoHelper;

public class KKidsCellVM implements IMenuCellVM {
    private View.OnClickListener onClickListener;
    private final UserModel userModel;
    private final Context mContext;

    public KKidsCellVM(UserModel userModel, Context mContext, View.OnClickListener onClickListener) {
        this.userModel = userModel;
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The avatar is loaded through PicassoHelper only when it is non-null and non-empty;
        // otherwise the logo keeps whatever image the layout or a recycled holder already shows.
        if (userModel.getAvatar() != null && !userModel.getAvatar().equals("")) {
            PicassoHelper.getInstance(mContext).load(userModel.getAvatar()).into(viewHolder.logo);
        }
        viewHolder.llHeader.setOnClickListener(onClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_drawer_talletix_kids, viewGroup, false);
        return new KKidsCellVM.ViewHolder(v, getItemViewType());
    }


    @Override
    public int getItemViewType() {
        // Reports 1, the same type ProfileCellVM returns, so both header cells share one view
        // type.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llHeader;
        private final ImageView logo;

        public ViewHolder(View view, int viewType) {
            super(view);
            llHeader = view.findViewById(R.id.ll_header);
            logo = view.findViewById(R.id.logo);
        }
    }
}
