/*
 * Error-dialog listener for BrowseFragment: showing makes the fragment's loader visible and
 * refetches the category list on the IO dispatcher in viewModelScope, and hiding sets the loader
 * to GONE.
 */
package com.talletix.ui.browse

import android.view.View
import androidx.lifecycle.viewModelScope
import unnamed.ErrorDialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingStateListener(private val fragment: BrowseFragment) : ErrorDialogListener {
    override fun onShow() {
        fragment.pbLoader!!.visibility = View.VISIBLE
        val shelfViewModel = fragment.viewModel
        shelfViewModel.viewModelScope.launch(Dispatchers.IO) {
            shelfViewModel.getCategoryList()
        }
    }

    override fun onHide() {
        fragment.pbLoader!!.visibility = View.GONE
    }
}
