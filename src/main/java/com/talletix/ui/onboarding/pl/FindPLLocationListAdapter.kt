/*
 * Shows a list of location strings, one location_item row each, and reports the tapped row's
 * string through onLocationClick. onCreateViewHolder inflates the row and wires its title view,
 * and onBindViewHolder fills that title and sets the click handler. Both lateinit properties must
 * be set before the list is laid out, or reading them throws.
 */
package com.talletix.ui.onboarding.pl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R

class FindPLLocationListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Replacing this list needs notifyDataSetChanged from the caller, since the adapter does not
   * watch it.
   */
  lateinit var locations: List<String>
  lateinit var onLocationClick: (String) -> Unit

  inner class LocationTypeHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    lateinit var txtMainTitle: TextView

  }

  override fun getItemCount(): Int {
    return locations.count()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = (holder as LocationTypeHolder)

    val location = locations[position]

    item.txtMainTitle.text = location
    item.itemView.setOnClickListener {
      onLocationClick(location)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.location_item, parent, false)

    val holder = LocationTypeHolder(layoutView)

    holder.txtMainTitle = layoutView.findViewById(R.id.title)

    return holder
  }

}
