package com.talletix.ui.browse

import com.talletix.models.TermModel

/**
 * Passes the clicked term to the receiving BrowseFragment's view model.
 */
class CategoryClickFunction(arity: Int, private val receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    (TermModel) -> Unit {
        override fun invoke(item: TermModel) {
          val term = item
          (receiver as BrowseFragment).viewModel.onTermClicked(term)
        }
    }
