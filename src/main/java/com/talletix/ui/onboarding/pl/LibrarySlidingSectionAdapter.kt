/*
 * Builds row views for library search sections. onCreateViewHolder inflates either the library
 * header layout or the result item layout, using the layout resource id as the view type, and
 * wraps the view in SearchTypeHolder. Any other view type raises IllegalStateException.
 */
package com.talletix.ui.onboarding.pl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R

class LibrarySlidingSectionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  inner class SearchTypeHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.title)
    /**
     * findViewById yields null when the inflated layout lacks the id, so subtitle and button are
     * nullable. title is declared non-null, so both layouts must contain R.id.title or
     * construction throws.
     */
    val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
    val button: Button? = itemView.findViewById(R.id.nearby_library_button)

  }

  override fun getItemCount(): Int {
    throw NullPointerException()
  }

  override fun getItemViewType(position: Int): Int {
    throw NullPointerException()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    if (holder is SearchTypeHolder) {
      throw NullPointerException()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    when (viewType) {
      R.layout.search_library_header -> {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_library_header,parent,false)

        return SearchTypeHolder(view)
      }

      R.layout.search_library_result_item -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_library_result_item,parent,false)

        return SearchTypeHolder(view)
      }

      else -> {
        error("no supported item id")
      }
    }
  }
}
