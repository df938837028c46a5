/*
 * Shows a user's identities as a list, one row per Identities entry, styled by its numeric status
 * and by whether its id matches the concrete membership id stored through SharedPrefUtils. Each
 * bind first restores a recycled row's starting colors. It then layers status styling,
 * highlighting for the concrete membership and a fallback highlight for the default identity on
 * top. A tap either stores the identity as the concrete membership and reports it to
 * IdentitiesListener, or, for statuses 0, 6 and 9, opens HomeDelegate.gotoAddLibrary. Only the row
 * at position 0 shows the membership heading.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.listeners.IdentitiesListener;
import com.talletix.models.Identities;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;

import java.util.List;

public class IdentitiesAdapter extends RecyclerView.Adapter<IdentitiesAdapter.IdentitiesHolder> {
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list
     * directly.
     */
    private List<Identities> identitiesList;
    private Context context;
    private int uid = 0;
    private boolean isErrorMessage = false;
    private IdentitiesListener identitiesListener;
    private boolean selected = false;
    private HomeDelegate homeDelegate;
    private UserModel currentUser;

    public IdentitiesAdapter(Context context, HomeDelegate homeDelegate, List<Identities> identitiesList, IdentitiesListener identitiesListener, int uid , UserModel currentUser) {
        this.context = context;
        this.identitiesList = identitiesList;
        this.identitiesListener = identitiesListener;
        this.uid = uid;
        this.currentUser = currentUser;
        this.homeDelegate = homeDelegate;

    }

    @Override
    public IdentitiesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.identities_item, parent, false);
        return new IdentitiesHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IdentitiesHolder holder, int position) {
        final Identities identities = identitiesList.get(position);
        // Holders are reused, so white text and button backgrounds from an earlier bind are undone
        // here before any status styling is applied.
        holder.tvMembershipValue.setTextColor(holder.defaultNameColors);
        holder.tvStatus.setTextColor(holder.defaultStatusColors);
        holder.tvStatus.setBackground(holder.defaultStatusBackground);

        if (position == 0) {
            holder.tvMembership.setVisibility(View.VISIBLE);
        } else {
            holder.tvMembership.setVisibility(View.GONE);
        }

            holder.tvMembershipValue.setText(identities.getDomainName());
            holder.imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_status_active));
            // Base label is the status key with its first letter upper-cased, e.g. "expired"
            // becomes "Expired"; substring(0, 1) needs a key of at least one character, and the
            // branches below may replace this label.
            String statusKeyUpper = identities.getStatusKey().substring(0, 1).toUpperCase() + identities.getStatusKey().substring(1);
            holder.tvStatus.setText(statusKeyUpper);
            // Statuses 9 and 6 keep the capitalised key but get the blocked background and expired
            // icon; they match neither branch below, so only the default-row highlight can still
            // change them.
            if (identities.getStatus() == 9 || identities.getStatus() == 6) {
                holder.tvStatus.setTextColor(Color.parseColor("#d0021b"));
                holder.tvStatus.setBackgroundResource(R.drawable.blocked);
                holder.imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_status_expired));

                // A row whose identity id equals the saved concrete membership switches to white
                // text on the inactive button; equals is called on the row's id, so that id must
                // be non-null.
                if (identities.getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(context))) {
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvStatus.setBackgroundResource(R.drawable.inactive_button);
                }

            }

            // Status 1 replaces the label with the concrete string for the saved row and the
            // active string for any other, and puts the active background on rlStatus.
            if (identities.getStatus() == 1) {
                holder.tvMembershipValue.setText(identities.getDomainName());
                holder.imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_status_active));
                holder.rlStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_active));

                if (identities.getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(context))) {
                    holder.tvStatus.setText(context.getResources().getString(R.string.concrete));
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvStatus.setBackgroundResource(R.drawable.active_button);
                } else {
                    holder.tvStatus.setText(context.getResources().getString(R.string.active));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_7ed321));
                }

            } else if (identities.getStatus() == 0) {
                // Status 0 uses the expired icon and background; the saved row reads as inactive
                // on the inactive button, while other rows keep their capitalised key in the
                // color_d0021b color.
                holder.tvMembershipValue.setText(identities.getDomainName());
                holder.imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_status_expired));
                holder.rlStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_expired));

                if (identities.getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(context))) {
                    holder.tvStatus.setText(context.getResources().getString(R.string.inactive));
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvStatus.setBackgroundResource(R.drawable.inactive_button);
                } else {
                    String statusName = identities.getStatusKey();
                    String firstUpper = statusName.substring(0, 1).toUpperCase() + statusName.substring(1);
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_d0021b));
                    holder.tvStatus.setText(firstUpper);
                }
            }


            // whether any identity in the list is the saved concrete membership
            boolean hasConcrete = false;
            // Runs on every bind over every identity, reading the saved id once per entry, so
            // binding one row costs a pass over the whole list.
            for (int i = 0; i < identitiesList.size(); i++) {
                Log.d("status", String.valueOf(identitiesList.get(i).getStatus()));
                if (identitiesList.get(i).getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(context)))
                    hasConcrete = true;
            }
            // With no identity matching the saved id, the row with isDefault == 1 is styled as if
            // it were concrete: white text, the active button for status 1 and the inactive button
            // for any other status.
            if (!hasConcrete && identities.getIsDefault() == 1) {
                holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"));
                if (identities.getStatus() == 1) {
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvStatus.setBackgroundResource(R.drawable.active_button);
                } else {
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvStatus.setBackgroundResource(R.drawable.inactive_button);
                }
                selected = true;
            }

            holder.tv_item_identity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any status other than 0, 6 and 9 is selectable: the id is saved as the
                    // concrete membership before the listener is told, and rows already on screen
                    // keep their old styling until bound again.
                    if (identities.getStatus() != 0 && identities.getStatus() != 6 && identities.getStatus() != 9) {
                        SharedPrefUtils.getInstance().saveConcreteMembership(context, identities.getIdentityId());
                        identitiesListener.onClickIdentity(identities.getIdentityId());
                    } else {
                        // Nothing is saved on this path; the current user and this identity id go
                        // to the add-library flow.
                        homeDelegate.gotoAddLibrary(currentUser,identities.getIdentityId());
                    }
                }
            });

    }

    private Api getApi() {
        return ApiFactory.INSTANCE.createApi();

    }

    @Override
    public int getItemCount() {
        return identitiesList.size();

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is never rebound
        // at a different position.
        return position;
    }

    public class IdentitiesHolder extends RecyclerView.ViewHolder {

        private ImageView imgStatus;
        private TextView tvMembership, tvMembershipValue, tvStatus, tv_item_identity;
        private RelativeLayout rlItemIdentity, rlStatus;
        private ColorStateList defaultNameColors, defaultStatusColors;
        private Drawable defaultStatusBackground;

        public IdentitiesHolder(View view) {
            super(view);
            this.imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            this.tvMembership = (TextView) itemView.findViewById(R.id.tv_membership);
            this.tvMembershipValue = (TextView) itemView.findViewById(R.id.tv_membership_value);
            this.tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            this.rlItemIdentity = (RelativeLayout) itemView.findViewById(R.id.rl_item_identity);
            this.rlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);
            this.tv_item_identity = (TextView) itemView.findViewById(R.id.tv_item_identity);
            // Read before any bind, so these are the layout's own styles that onBindViewHolder
            // restores.
            this.defaultNameColors = tvMembershipValue.getTextColors();
            this.defaultStatusColors = tvStatus.getTextColors();
            this.defaultStatusBackground = tvStatus.getBackground();

        }
    }
}
