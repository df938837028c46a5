/*
 * Binds a list of membership identities into RecyclerView rows, styling each row's status text,
 * icon and background by its numeric status and by whether it matches the concrete membership
 * saved in SharedPrefUtils. onCreateViewHolder inflates the row and IdentitiesHolder caches its
 * views. onBindViewHolder then applies the styling and attaches a click handler. The click handler
 * either saves the identity as the new concrete membership and reports it through
 * switchMembership, or hands it to gotoAddLibrary. Both callbacks are supplied by the owner of the
 * adapter.
 */
package com.talletix.ui.more

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talletix.R
import com.talletix.api.ApiFactory
import com.talletix.api.interfaces.Api
import com.talletix.models.Identities
import com.talletix.shared_pref.SharedPrefUtils

import java.util.Locale

/**
 * The adapter reads identitiesList and never changes it. switchMembership and gotoAddLibrary are
 * nullable vars, but the click handler invokes them with !!, so each must be set before a row that
 * needs it is tapped.
 */
class IdentitiesAdapterppp(
    private val context: Context,
    private val identitiesList: List<Identities>,
    var switchMembership: ((id: Int) -> Unit)?,
    private var uid: Int,
    var gotoAddLibrary: ((identities: Identities) -> Unit)?
) : RecyclerView.Adapter<IdentitiesAdapterppp.IdentitiesHolder>() {

    /**
     * Set to true when a default identity is highlighted because no row matches the saved concrete
     * membership; once set, it is never reset here.
     */
    private var selected: Boolean = false
    private var isErrorMessage: Boolean = false

    /**
     * Each read calls ApiFactory.createApi() again instead of keeping one instance.
     */
    private val api: Api
        get() = ApiFactory.createApi()

    override fun getItemCount(): Int {
        return identitiesList.size
    }

    /**
     * Item ids are just positions, so an id follows the slot, not the identity in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(
        holder: IdentitiesHolder,
        position: Int
    ) {
        val identities: Identities = identitiesList.get(position)
        // Only the first row shows the membership heading.
        if (position == 0) {
            holder.tvMembership.setVisibility(View.VISIBLE)
        } else {
            holder.tvMembership.setVisibility(View.GONE)
        }
        holder.tvMembershipValue.text = identities.getDomainName()
        holder.imgStatus.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_status_active
            )
        )
        // Status label is the status key with its first letter upper-cased
        holder.tvStatus.text = identities.getStatusKey().substring(0, 1)
            .uppercase(Locale.US) + identities.getStatusKey().substring(1)
        // Statuses 9 and 6 get red text, the blocked background and the expired icon. If the
        // identity is the saved concrete membership, the text turns white on the inactive button
        // instead.
        if (identities.getStatus() == 9 || identities.getStatus() == 6) {
            holder.tvStatus.setTextColor(Color.parseColor("#d0021b"))
            holder.tvStatus.setBackgroundResource(R.drawable.blocked)
            holder.imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_status_expired
                )
            )
            if (identities.getIdentityId() == SharedPrefUtils.getInstance()
                    .loadConcreteMembership(context)
            ) {
                holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvStatus.setBackgroundResource(R.drawable.inactive_button)
            }
        }
        // Status 1 is drawn as active. The saved concrete identity shows the concrete label in
        // white on the active button, and any other identity shows the active label in green.
        if (identities.getStatus() == 1) {
            holder.tvMembershipValue.text = identities.getDomainName()
            holder.imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_status_active
                )
            )
            holder.rlStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_active))
            if (identities.getIdentityId() == SharedPrefUtils.loadConcreteMembership(
                    context
                )
            ) {
                holder.tvStatus.text = context.resources
                    .getString(R.string.concrete)
                holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvStatus.setBackgroundResource(R.drawable.active_button)
            } else {
                holder.tvStatus.text =
                    context.resources.getString(R.string.active)
                holder.tvStatus.setTextColor(context.resources.getColor(R.color.color_7ed321))
            }
        } else if (identities.getStatus() != null) {
            // Status 0 is drawn as expired. The saved identity is labelled inactive in white on
            // the inactive button, and any other identity shows its capitalised status key in red.
            // Other non-null statuses keep only the styling applied above.
            if (identities.getStatus() == 0) {
                holder.tvMembershipValue.text = identities.getDomainName()
                holder.imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_status_expired
                    )
                )
                holder.rlStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_expired))
                if (identities.getIdentityId() == SharedPrefUtils.getInstance()
                        .loadConcreteMembership(context)
                ) {
                    holder.tvStatus.text =
                        context.resources.getString(R.string.inactive)
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.tvStatus.setBackgroundResource(R.drawable.inactive_button)
                } else {
                    val status =
                        identities.getStatusKey().substring(
                            0,
                            1
                        ).uppercase(Locale.US) + identities.getStatusKey()
                            .substring(1)
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.color_d0021b))
                    holder.tvStatus.text = status
                }
            }
        }
        // Whether any identity in the list is the saved concrete membership
        var isShow = false
        // This scan runs on every bind and logs each identity's status under the tag "status".
        for (i in identitiesList.indices) {
            Log.d("status", identitiesList.get(i).getStatus().toString())
            if (identitiesList.get(i).getIdentityId() == SharedPrefUtils.getInstance()
                    .loadConcreteMembership(context)
            ) {
                isShow = true
            }
        }
        // This is a fallback highlight. For example, if the saved id is 5 and the list holds ids 3
        // and 7 with identity 7 marked default and status 0, row 7 gets white text on
        // inactive_button. Only status 1 gets active_button.
        if (!isShow) {
            if (identities.getIsDefault() != null && identities
                    .getIsDefault() == 1
            ) {
                holder.tvMembershipValue.setTextColor(Color.parseColor("#FFFFFF"))
                if (identities.getStatus() != 1) {
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.tvStatus.setBackgroundResource(R.drawable.inactive_button)
                } else {
                    holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.tvStatus.setBackgroundResource(R.drawable.active_button)
                }
                selected = true
            }
        }
        // A new listener is set on each bind, replacing the one from the holder's previous
        // binding.
        holder.tv_item_identity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A status other than 0, 6 or 9, including null, counts as selectable. The
                // identity is saved before switchMembership runs, so the callback sees the new
                // saved value. Blocked or expired identities go to gotoAddLibrary instead.
                if (identities.getStatus() != 0 && identities.getStatus() != 6 && identities
                        .getStatus() != 9
                ) {
                    SharedPrefUtils.getInstance()
                        .saveConcreteMembership(context, identities.getIdentityId())
                    switchMembership!!.invoke(identities.getIdentityId())
                } else {
                    gotoAddLibrary!!.invoke(identities)
                }
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IdentitiesHolder {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the returned
        // view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.identities_item, parent, false)
        return IdentitiesHolder(view)
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    inner class IdentitiesHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMembership: TextView
        val tvMembershipValue: TextView
        val tvStatus: TextView
        val rlItemIdentity: RelativeLayout
        val rlStatus: RelativeLayout
        val tv_item_identity: TextView
        val imgStatus: ImageView

        init {
            imgStatus = itemView.findViewById<ImageView>(R.id.img_status)
            tvMembership = itemView.findViewById<TextView>(R.id.tv_membership)
            tvMembershipValue = itemView.findViewById<TextView>(R.id.tv_membership_value)
            tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
            rlItemIdentity = itemView.findViewById<RelativeLayout>(R.id.rl_item_identity)
            rlStatus = itemView.findViewById<RelativeLayout>(R.id.rl_status)
            tv_item_identity = itemView.findViewById<TextView>(R.id.tv_item_identity)
        }
    }
}
