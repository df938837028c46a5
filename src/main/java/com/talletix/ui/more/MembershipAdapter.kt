/*
 * Shows the user's institute identities as a list and marks the one whose id matches the identity
 * saved in preferences. Memberships that are not active get an activate button. The saved id is
 * read once at construction, so a later change needs a new adapter. Row taps pass that identity to
 * onIdentitySelected and activate taps call onRefresh, leaving the actual work to the caller.
 */
package com.talletix.ui.more

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.talletix.R
import com.talletix.models.IdentityModel
import com.talletix.shared_pref.SharedPrefUtils
import java.util.Objects
import org.openapitools.kapi.models.MembershipDto

class MembershipAdapter(
    val activity: FragmentActivity,
    val identities: List<IdentityModel>,
    val onRefresh: () -> Unit,
    val onIdentitySelected: (IdentityModel) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    val currentIdentityId: Long

    init {
        val prefs = SharedPrefUtils.profileLibraryPrefs
        // Fall back to an Int value when the stored id is not a Long
        currentIdentityId = try {
            // If the key is missing, either read gives 0.
            prefs.getLong("IDENTITY_ID", 0L)
        } catch (e: ClassCastException) {
            prefs.getInt("IDENTITY_ID", 0).toLong()
        }
    }

    override fun getItemCount(): Int {
        return identities.size
    }

    /**
     * Item ids and view types both equal the position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder made for one row is only ever rebound to
     * that same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder as IdentityHolder, position)
    }

    private fun bindHolder(holder: IdentityHolder, position: Int) {
        val activateButton = holder.activateButton
        val rowView = holder.rowView
        val identity = identities[position]
        val domainNameView = holder.domainNameView

        domainNameView.text = identity.domainName

        // The selected row gets an empty content description, bold text and the selected icon.
        // Other rows get the regular font and a tap-to-open hint.
        if (identity.identityId == currentIdentityId) {
            rowView.contentDescription = ""
            domainNameView.setTextColor(Color.parseColor("#F3F3F3"))
            domainNameView.typeface = ResourcesCompat.getFont(activity, R.font.circular_book_bold)
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            domainNameView.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
            rowView.contentDescription = "${domainNameView.text}. ${activity.getString(R.string.talkback_double_tap_open)}"
        }

        // This runs after the selection step, so an inactive row's description becomes the
        // activate hint even when it is the selected row.
        if (identity.status != MembershipDto.Status.active) {
            activateButton.visibility = View.VISIBLE
            rowView.contentDescription = "${domainNameView.text}. ${activity.getString(R.string.activate_instruction)}"
        } else {
            activateButton.visibility = View.GONE
        }

        // The row and the button get separate listeners, and the flag picks which callback runs.
        rowView.setOnClickListener(IdentityClickListener(identity, false));
        activateButton.setOnClickListener(IdentityClickListener(identity, true));

        // The last row has no divider: with 3 items, position 2 satisfies 2 >= 2, so the divider
        // is gone.
        holder.divider.visibility = when (position >= identities.size - 1) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_few_identity_row, parent, false)
        return IdentityHolder(Objects.requireNonNull(itemView))
    }

    /**
     * isActivated is true only for the activate button's listener.
     */
    private inner class IdentityClickListener internal constructor(private val identity: IdentityModel, private val isActivated: Boolean) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (isActivated) {
                onRefresh()
            } else {
                onIdentitySelected(identity)
            }
        }
    }

    /**
     * Looks up the row's views once, when the holder is made.
     */
    inner class IdentityHolder internal constructor(itemView: View) : ViewHolder(itemView) {
        val rowView: View = itemView.findViewById(R.id.identity_row)

        val selectedIcon: ImageView = itemView.findViewById(R.id.selected_icon)
        val domainNameView: TextView = itemView.findViewById(R.id.domain_name)
        val activateButton: Button = itemView.findViewById(R.id.activate_button)
        val divider: View = itemView.findViewById(R.id.divider)
    }
}
