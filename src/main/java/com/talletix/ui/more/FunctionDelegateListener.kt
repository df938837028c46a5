/*
 * LiveData observer that forwards each value to a DeleteAccountStateHandler. Equality and hash
 * follow that handler, so two wrappers around the same handler instance count as equal.
 */
package com.talletix.ui.more

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import unnamed.DeleteAccountStateHandler

class FunctionDelegateListener(private val handler: DeleteAccountStateHandler)  : Observer<Any?>, FunctionAdapter{
    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return handler === other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = handler

    override fun hashCode(): Int {
        return handler.hashCode()
    }
}
