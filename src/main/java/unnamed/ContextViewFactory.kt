/*
 * Turns an untyped Context and optional View into a ViewHost, casting each argument and failing
 * with ClassCastException on other types.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View

class ContextViewFactory(i: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceBase(i, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(contextArg: Any?, viewArg: Any?): Any? {
        val context = contextArg as Context
        val view = viewArg as View?
        if (view != null) {
            return ViewHost(view, if (context is Activity) context as Activity? else null)
        }
        return ViewHost(null, context)
    }
}
