/*
 * Shows a user's memberships as a list, each row with the domain name, a localized status label
 * and a status icon, and passes row taps to two callbacks the caller supplies. The row whose
 * identityId matches the identity AuthService reports as current gets white text and its own
 * backgrounds. Active rows get a tick and other rows a warning icon, and a tap on an active row
 * goes to switchMembership while a tap on any other row goes to gotoAddLibrary.
 */
package com.talletix.ui.more

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.models.IdentityModel
import com.talletix.utils.AuthService
import kotlin.reflect.KFunction1
import org.openapitools.kapi.models.MembershipDto

/**
 * The list is read by index and never changed here, so the caller gets a refreshed display by
 * building a new adapter.
 */
class IdentityAdapter(private val context: Context,
                      private val identities: List<IdentityModel>,
                      private var switchMembership: KFunction1<IdentityModel, Unit>,
                      private val userId: Int,
                      private var gotoAddLibrary: ((IdentityModel) -> Unit)?) :
        RecyclerView.Adapter<IdentityAdapter.IdentityHolder>() {
    /**
     * Read once when the adapter is built, so a later change of the current identity shows only in
     * a newly built adapter.
     */
    private val activeIdentityId: Long = AuthService.getInstance().identityId2

    /**
     * Looks up each row's views once per holder so that binding only sets their values.
     */
    inner class IdentityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = itemView.findViewById(R.id.membership_container)
        val statusIcon: ImageView = itemView.findViewById(R.id.img_status_icon)
        val domainNameText: TextView = itemView.findViewById(R.id.tv_domain_name)
        val statusText: TextView = itemView.findViewById(R.id.tv_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_membership_item, parent, false)
        return IdentityHolder(view)
    }

    /**
     * Binding runs in a fixed order: name, highlight for the current identity, status label, then
     * icon and background, which depend on both the status and whether the row is current.
     */
    override fun onBindViewHolder(holder: IdentityHolder, position: Int) {
        val item = identities[position]
        holder.domainNameText.text = item.domainName
        //bind and update statuses

        if (item.identityId == activeIdentityId) {
            // Only the current identity's row gets white name and status text, which is the text
            // colour used with its distinct backgrounds below.
            holder.statusText.setTextColor(Color.parseColor("#FFFFFF"))
            holder.domainNameText.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Each membership status is mapped to its own string resource, so the label follows the
        // device language.
        holder.statusText.text = context.getString(when (item.status) {
            MembershipDto.Status.active -> {
                R.string.active

            }
            MembershipDto.Status.inactive -> {
                R.string.inactive
            }
            MembershipDto.Status.blocked -> {
                R.string.blocked

            }
            MembershipDto.Status.expired -> {
                R.string.expired

            }
            MembershipDto.Status.error -> {
                R.string.error

            }
            MembershipDto.Status.deleted -> {
                R.string.deleted

            }
        })
        // Active rows get a tick; the current one keeps white text on a borderless background,
        // while the others get black text on a grey rounded shape.
        if (item.status == MembershipDto.Status.active) {
            holder.statusIcon
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick))
            if (item.identityId == activeIdentityId) {
                holder.statusText.setBackgroundResource(R.drawable.ic_activity_item_no_visible_border_bg)
            } else {
                holder.statusText.background = ContextCompat
                        .getDrawable(context, R.drawable.shape_grey_round_10)
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            }
        } else {
            // Non-active rows get a warning icon; the current one gets a transparent
            // black-bordered background, while the others get red text on a red border.
            holder.statusIcon
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning))
            if (item.identityId == activeIdentityId) {
                holder.statusText.setBackgroundResource(R.drawable.shape_solid_trasnparent_black_border)
            } else {
                holder.statusText.setBackgroundResource(R.drawable.shape_red_border)
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            }
        }
        // The tap reads the status captured at bind time. Non-active rows call gotoAddLibrary with
        // !!, so the callback has to be non-null whenever such a row can be tapped.
        holder.container.setOnClickListener { v ->
            if (item.status == MembershipDto.Status.active)
                switchMembership(item)
            else gotoAddLibrary!!.invoke(item)
        }
    }

    override fun getItemCount(): Int = identities.size

    /**
     * The id is just the position, so it identifies a slot in the list and not a particular
     * identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so RecyclerView only gives a row a holder that was
     * created for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
