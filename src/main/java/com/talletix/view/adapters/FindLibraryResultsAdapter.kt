/*
 * RecyclerView adapter whose holders are built from the genre search list card. The card's name
 * TextView is looked up once when the holder is created and kept on SearchTypeHolder for binding.
 */
package com.talletix.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R

class FindLibraryResultsAdapter() :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedHolder = (holder as SearchTypeHolder)
        TODO("not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_genre_search_list_item, parent, false)
        var holder = SearchTypeHolder(view)

        // nameView is lateinit, so it must be assigned here before any bind reads it.
        holder.nameView = view.findViewById(R.id.genreName)
        return holder
    }

    /**
     * Being inner, each holder keeps a reference to its adapter.
     */
    inner class SearchTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var nameView: TextView
    }
}
