/*
 * BaseAdapter that reuses the given convertView and reads its SearchTypeHolder from the view's
 * tag. Every item id is 0.
 */
package com.talletix.view.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class SearchAutoCompleteAdapter() : BaseAdapter() {
    override fun getCount(): Int {
        TODO("not implemented")
    }

    override fun getItem(position: Int): Any {
        TODO("not implemented")
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * convertView is non-null here, so a previously created view must be passed, with its holder
     * already stored as its tag.
     */
    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        var returnView = convertView
        val holder = convertView.tag as SearchTypeHolder

        // Exceptions while populating are printed, and the view is returned unchanged.
        try {
            //populate data
            holder.nameView.text = TODO()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return returnView
    }

    inner class SearchTypeHolder {
        val nameView: TextView = TODO()
    }
}
