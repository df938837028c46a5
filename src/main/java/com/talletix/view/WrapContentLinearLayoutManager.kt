package com.talletix.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication

/**
 * A LinearLayoutManager for lists whose adapter data can change under a running layout pass: the
 * inconsistency RecyclerView reports then is dropped, and the next pass lays the rows out again.
 */
class WrapContentLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    constructor(context: Context) : this(context, VERTICAL)

    constructor(orientation: Int) : this(TalletixApplication.Accessors.getAppContext(), orientation)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
