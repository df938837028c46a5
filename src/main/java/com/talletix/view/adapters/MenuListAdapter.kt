/*
 * Shows menu entries in a RecyclerView. Each row's icon and indicator are chosen by the entry's
 * string-resource id, and the row gets its name as title plus a spoken description ending in the
 * localized word for button. items must be assigned before the list is laid out, because it is
 * lateinit and getItemCount reads it. Taps go to onItemClick, except for the genres entry, which
 * is greyed and left without a listener when the current identity is not active.
 */
package com.talletix.view.adapters

import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.utils.AuthService
import org.openapitools.kapi.models.MembershipDto
import unnamed.MenuItems

class MenuListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: ArrayList<MenuItems>
    var lastSelectedId: Long = 0
    /**
     * When no callback is set, taps do nothing.
     */
    var onItemClick : ((MenuItems) -> Unit)? = null

    inner class MenuListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView
        val iconView : ImageView
        val indicator: View

        init {
            iconView = itemView.findViewById(R.id.myLibrary_icon)
            titleView = itemView.findViewById(R.id.myLibrary_title)
            indicator = itemView.findViewById(R.id.indicator_view)
        }

        /**
         * Captured at construction, before any grey recolouring, so each bind can restore the
         * original title colours on a recycled holder.
         */
        val defaultTitleColors = titleView.textColors
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MenuListViewHolder
        val indicator = holder.indicator
        val titleView = holder.titleView
        val iconView = holder.iconView
        val item = items[position]

        // Entries are identified by their title string-resource id.
        when (item.itemId)
        {
            R.string.my_watch_list,
            R.string.my_genres,
            R.string.my_media_locker,
            R.string.webclips_locker ->
            {
                iconView.setImageResource(R.drawable.ic_menu_media_locker)
                // An empty description gives this icon no spoken label.
                iconView.contentDescription = ""
                iconView.visibility = View.VISIBLE
                indicator.visibility = View.VISIBLE
            }
            R.string.my_membership,
            R.string.my_disc_locker ->
            {
                iconView.setImageResource(R.drawable.ic_menu_film)
                iconView.contentDescription = TalletixApplication.Accessors.getAppContext().getString(R.string.film_icon_description)
                iconView.visibility = View.VISIBLE
                indicator.visibility = View.VISIBLE
            }
            else -> {
                iconView.visibility = View.GONE
                // INVISIBLE keeps the indicator's space, while GONE on the icon removes the icon's
                // space.
                indicator.visibility = View.INVISIBLE
            }
        }

        val name = item.itemName
        titleView.text = name
        // Reset on every bind, because a recycled holder may still carry the grey colour from a
        // genres row.
        titleView.setTextColor(holder.defaultTitleColors)

        // change content description according to local
        var locale = TalletixApplication.Accessors.getAppContext()

        val languageInfo = LocaleManagerCompat.getApplicationLocales(locale)
        // On API 32 (S_V2) and below, when app-specific locales are set, a context is built with
        // those locales so the "button" word is in the app's language. Otherwise the app context
        // is used as is.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
            && !languageInfo.isEmpty()
        ) {
            val config = Configuration(locale.resources.configuration)
            ConfigurationCompat.setLocales(config, languageInfo)
            locale = locale.createConfigurationContext(config)
        }

        // For example, "My Genres" becomes "My Genres. " followed by the localized button string.
        titleView.contentDescription = name + ". " + locale.getString(R.string.button)

        if (item.itemId == R.string.my_genres) {
            val user = AuthService.getInstance().user
            val identity = user.currentIdentity
            // A null identity also counts as not active, because null never equals active.
            if (identity?.status != MembershipDto.Status.active) {
                //not allow access for inactive user
                titleView.setTextColor(TalletixApplication.Accessors.getAppContext().getColor(R.color.grey))
                // Clearing the listener and returning here skips the click listener, so greyed genre rows are not clickable.
                holder.itemView.setOnClickListener(null)
                return
            }
        }

        // The listener is set anew on each bind, because holders are recycled across entries.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.f_menu_list_item, parent, false)

        return MenuListViewHolder(view)
    }

}
