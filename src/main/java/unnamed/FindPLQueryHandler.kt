/*
 * Function object that passes a query string to the receiver's onLocationSelected; a receiver that
 * is not a FindPLFragment throws ClassCastException.
 */
package unnamed

import com.talletix.ui.onboarding.pl.FindPLFragment

class FindPLQueryHandler(arity: Int, private val receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int)
        : (String) -> Unit {
    override fun invoke(query: String) {
        (this.receiver as FindPLFragment).onLocationSelected(query)
    }
}
