/*
 * Lists terms in a RecyclerView, one cell per term showing its name, and passes the tapped term to
 * the callback given at construction.
 */
package com.talletix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.models.TermModel

class TermAdapter(
        private val terms: List<TermModel>,
        private val onItemClick: (TermModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = terms.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only CategoryViewHolder, whatever the
        // view type.
        val cellView = holder as CategoryViewHolder
        val term = terms[position]
        cellView.nameView.text = term.name
        // Set on every bind so that a recycled cell reports the term it now shows, not an earlier
        // one.
        cellView.itemContainer.setOnClickListener { onItemClick(term) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.browse_category_cell, parent, false))

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemContainer: View = view.findViewById(R.id.container)
        val nameView: TextView = view.findViewById(R.id.name)
    }
}
