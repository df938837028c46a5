/*
 * Shows search terms as tappable rows, and each tap forwards its term to listener.termSelected.
 * The adapter only reads terms, so a replaced list appears only after the caller notifies the
 * adapter.
 */
package com.talletix.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.talletix.R
import com.talletix.models.TermModel

import unnamed.SearchListener

class SearchTermAdapter(
    private val activity: FragmentActivity,
    var terms: List<TermModel>,
    private val listener: SearchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = terms.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holds because onCreateViewHolder only creates SearchFilterViewHolder.
        val viewHolder = holder as SearchFilterViewHolder

        val model = terms[position]

        viewHolder.tvName.setOnClickListener {
            listener.termSelected(model)
        }

        viewHolder.tvName.text = model.name
        // Screen readers hear the search_term string, then a space, then the name, so a term named
        // "drama" reads as that prefix followed by "drama".
        viewHolder.tvName.contentDescription =
            activity.getString(R.string.search_term) + " " + model.name
        // Set on every bind so a recycled row always shows the icon.
        viewHolder.imgSearch.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parent.context.let {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_search_filter_item, parent, false)
            return SearchFilterViewHolder(v)
        }
    }

    inner class SearchFilterViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val linearRow: LinearLayout = rootView.findViewById(R.id.linearRow)
        val tvName: TextView = rootView.findViewById(R.id.textViewName)
        val imgSearch: ImageView = rootView.findViewById(R.id.imageView)
    }
}
