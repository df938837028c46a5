package com.talletix.ui.browse

import unnamed.FunctionReferenceBase
import unnamed.TermModel
import unnamed.UnaryFunction

/**
 * Casts the item to TermModel and passes it to selectCategory on the receiving BrowseFragment's
 * view model. Any other item or receiver type throws ClassCastException.
 */
class CategorySelectFunction(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, receiver, owner, name, signature, flags),
    UnaryFunction<Any?, Any> {
        override fun invoke(item: Any?) {
          val term = item as TermModel
          (receiver as BrowseFragment).viewModel.selectCategory(term)
        }
    }
