package com.talletix.ui.browse

import unnamed.FunctionReferenceBase
import unnamed.TermModel
import unnamed.UnaryFunction

/**
 * Casts the clicked item to TermModel and passes it to the receiving fragment's view model. A
 * non-TermModel item throws ClassCastException.
 */
class CategoryClickFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, receiver, owner, name, signature, flags),
    UnaryFunction<Any?, Any> {
        override fun invoke(item: Any?) {
          val term = item as TermModel
          (receiver as BrowseFragment).viewModel.selectCategory(term)
        }
    }
