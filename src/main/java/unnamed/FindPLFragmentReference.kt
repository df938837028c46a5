package unnamed

import com.talletix.ui.onboarding.pl.FindPLFragment

// Reference class for the selectBranchFromSearch method in FindPLFragment
class FindPLFragmentReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReferenceBase(arity, receiver, owner, name, signature, flags), FilterCallback {
    /**
     * Arguments arrive untyped, so the casts throw ClassCastException if receiver is not a
     * FindPLFragment or an argument has another type; index may be any Number and is truncated by
     * toInt.
     */
    override fun invoke(
        index: Any,
        name: Any,
        branch: Any
    ): Any {
        (receiver as FindPLFragment).selectBranchFromSearch(
            (index as Number).toInt(),
            name as String,
            branch as Branch
        )
        return Unit
    }
}
