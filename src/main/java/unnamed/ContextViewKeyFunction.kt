/*
 * Builds a string key from a Context and an optional View: the context's canonical class name
 * followed by the view id, or "audio" when no view is passed.
 */
package unnamed

import android.content.Context
import android.view.View

import java.util.Objects

import kotlin.jvm.functions.Function2

class ContextViewKeyFunction(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :

    FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {





        val context = p1 as Context

        val view = p2 as View?

        receiver as ViewKeys.Resolver




        return buildString {



            // requireNonNull throws when the class has no canonical name, as with anonymous or
            // local classes.
            append(Objects.requireNonNull(context.javaClass.canonicalName))

            append(view?.id ?: "audio")



        }

    }

}
