/*
 * Maps type code 1 to the opt-out error type; every other code maps to not-readable.
 */
package unnamed

class CredentialTypeError: CredentialErrorBase {
    constructor(ty: Int) : super(
        when(ty) {
            1 -> "androidx.credentials.TYPE_OPT_OUT_ERROR"
            else -> "androidx.credentials.TYPE_NOT_READABLE_ERROR"
        }
    )
}
