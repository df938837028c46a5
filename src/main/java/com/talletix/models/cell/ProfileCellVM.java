/*
 * Renders the signed-in user's drawer header with an avatar, a name, a membership label and a
 * status icon that shows active or expired. The label and icon come from the user's identities
 * list, matched against the membership id saved through SharedPrefUtils. The default identity is
 * the fallback, and the saved identity takes precedence over it. A user without identities gets
 * the display name, a no-membership label and the expired icon instead.
 */
package com.talletix.models.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.IMenuCellVM;
import com.talletix.models.Identities;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.PicassoHelper;

public class ProfileCellVM implements IMenuCellVM {
    private View.OnClickListener onClickListener;
    private final UserModel userModel;
    private final Context mContext;

    public ProfileCellVM(UserModel usermodel, Context context, View.OnClickListener onClickListener) {
        this.userModel = usermodel;
        this.mContext = context;

        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ProfileCellVM.ViewHolder viewHolder = (ProfileCellVM.ViewHolder) holder;
        if (userModel.getAvatar() != null && !userModel.getAvatar().equals("")) {
            PicassoHelper.getInstance(mContext).load(userModel.getAvatar()).into(viewHolder.imgAvatar);
        }

        // The full name is set first and is replaced by the display name only in the no-identities
        // branch below.
        viewHolder.tvUsername.setText(userModel.getFirstName() + " " + userModel.getLastName());
        // This branch sets its own click listener before returning, because the listener at the
        // end of the method is never reached from here.
        if (userModel.getIdentitiesList() == null || userModel.getIdentitiesList().size() == 0) {
            viewHolder.tvUsername.setText(userModel.getDisplayName());
            viewHolder.llHeader.setOnClickListener(onClickListener);
            viewHolder.tvUserStatus.setText(R.string.membership_no);
            viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_expired));
            return;
        }
        Identities identitiesGo = null;
        // Finds the identity whose id equals the saved membership id; if several match, the last
        // one in the list wins, and identitiesGo stays null when none match.
        Integer ids = SharedPrefUtils.getInstance().loadConcreteMembership(mContext);
        for (Identities itGO : userModel.getIdentitiesList()) {
            if (ids.equals(itGO.getIdentityId())) {
                identitiesGo = itGO;
            }
        }
        // A user status of 0 sets the expired icon up front; the loop and the block after it may
        // still overwrite it.
        if (userModel.getStatus() == 0) {
            viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_expired));
        }
        // Walks every identity. The saved one sets only the label. A default one sets the label
        // and sets the icon from its own status, where 1 is active and anything else is expired.
        // Later entries overwrite earlier ones.
        for (int i = 0; i < userModel.getIdentitiesList().size(); i++) {
            if (userModel.getIdentitiesList().get(i).getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(mContext))) {
                viewHolder.tvUserStatus.setText(userModel.getIdentitiesList().get(i).getDomainName());
            } else if (userModel.getIdentitiesList().get(i).getIsDefault() == 1) {
                viewHolder.tvUserStatus.setText(userModel.getIdentitiesList().get(i).getDomainName());
                if (userModel.getIdentitiesList().get(i).getStatus() == 1) {
                    viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_active));
                } else {
                    viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_expired));
                }
            }
        }

        // The saved identity overrides whatever the loop left. Example: with identities A
        // (default, status 1) and B (saved, status 0), the loop shows A's domain with the active
        // icon, then B's domain; this block then shows B's domain with the expired icon.
        if (identitiesGo != null) {
            if (identitiesGo.getStatus() == 1) {
                viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_active));
            } else {
                viewHolder.imgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_expired));
            }
            viewHolder.tvUserStatus.setText(identitiesGo.getDomainName());
        }

        viewHolder.llHeader.setOnClickListener(onClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_drawer_list, viewGroup, false);
        return new ProfileCellVM.ViewHolder(v, getItemViewType());
    }

    @Override
    public int getItemViewType() {
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName;
        private final TextView tvUserStatus;
        private final ImageView imgStatus;

        private final ImageView imgAvatar;
        private final LinearLayout llHeader;
        private final TextView tvUsername;

        public ViewHolder(View view, int viewType) {
            super(view);
            llHeader = view.findViewById(R.id.ll_header);
            imgStatus = view.findViewById(R.id.img_status);
            imgAvatar = view.findViewById(R.id.img_avatar);
            tvUserStatus = view.findViewById(R.id.tv_user_status);
            tvUsername = view.findViewById(R.id.tv_username);
        }
    }
}
