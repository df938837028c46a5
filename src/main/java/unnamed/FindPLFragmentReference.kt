/*
 * Adapts a three-argument function value to a call on a receiver, casting each argument; a wrong
 * receiver or argument type throws ClassCastException.
 */
package unnamed

import com.talletix.models.BranchInfoModel
import com.talletix.ui.onboarding.pl.FindPLFragment

// Reference class for the selectBranchFromSearch method in FindPLFragment
class FindPLFragmentReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) :
    (Any, Any, Any) -> Unit {
    /**
     * The index accepts any Number and is truncated with toInt.
     */
    override fun invoke(
        index: Any,
        name: Any,
        branch: Any
    ) {
        (receiver as FindPLFragment).selectBranchFromSearch(
            (index as Number).toInt(),
            name as String,
            branch as BranchInfoModel
        )
        return Unit
    }
}
