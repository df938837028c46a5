/*
 * Abstract exception that carries an error message and defines a default code of zero.
 */
package unnamed

abstract class BaseApiException(code: String?, errorMessage: String?) :
        Exception(errorMessage?.toString()) {
    companion object {
        @JvmField
        val DEFAULT_CODE: Int = 0
    }
}
