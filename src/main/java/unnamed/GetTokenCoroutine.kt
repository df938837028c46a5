/*
 * Runs the token request, session load and deep-link reload and sync in that order, then reports
 * GET_TOKEN_SUCC. On any failure it stores the message in con.label and sets a failure state.
 */
package unnamed

import android.os.Build
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

suspend fun getToken(con: CallbackViewModel) {
    val state = GetTokenState.GET_TOKEN_ERROR
    val pState = con.state
    try {
        DomainRepository.requestToken()
        DomainRepository.loadSession()
        DeepLinkPrefs.instance.reload()
        DeepLinkPrefs.sync()
        pState.setState(GetTokenState.GET_TOKEN_SUCC)

    } catch (err: ApiException2) {
        con.label = err.message
        when (err.errorResponse?.httpCode) {
            // A 401 means LOGOUT. Any other code, or no error response, gives GET_TOKEN_ERROR.
            401 -> pState.setState(GetTokenState.LOGOUT)
            else -> pState.setState(state)
        }
    } catch (err: SSLException) {
        con.label = err.message
        ErrorReporter.report(err)
        // SSL failures are reported. They map to SSL_ERROR only below API 26 and to
        // GET_TOKEN_ERROR otherwise.
        pState.setState(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            GetTokenState.SSL_ERROR
        else state)

    } catch (err: Throwable) {
        // Cancellation propagates instead of becoming an error state.
        if (err is CancellationException) throw err
        con.label = err.message
        pState.setState(state)
    }
}
