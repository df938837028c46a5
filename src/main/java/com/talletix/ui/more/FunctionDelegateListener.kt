package com.talletix.ui.more

import unnamed.Callback
import unnamed.FunctionAdapter
import unnamed.MembershipStateHandler

class FunctionDelegateListener(private val handler: MembershipStateHandler)  : Callback<Any?>, FunctionAdapter{
    override fun onValue(value: Any?) {
        handler.invoke(value)
    }

    /**
     * Two wrappers are equal when they hold the same handler instance; hashCode also comes from
     * that handler.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Callback<*> && other is FunctionAdapter) {
            return handler === other.functionDelegate
        }
        return false
    }

    override val functionDelegate: kotlin.Function<*>
        get() = handler

    override fun hashCode(): Int {
        return handler.hashCode()
    }
}
