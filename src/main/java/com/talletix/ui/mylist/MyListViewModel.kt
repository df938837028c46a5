/*
 * Holds the current page index and a LiveData list state; onPageSelected forwards selections to
 * the injected callback without changing currentPage.
 */
package com.talletix.ui.mylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talletix.utils.MyListState
import javax.inject.Inject

class MyListViewModel @Inject constructor(
    val onPageChange: (position: Int) -> Unit,
) : ViewModel() {

    var currentPage = 0

    fun onPageSelected(position: Int){
        onPageChange.invoke(position)
    }

    // home
    val state = MutableLiveData<MyListState>()
}
