/*
 * Shares one OkHttp request body built from a zero-length byte array.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object EmptyRequestBody {
    val EMPTY_REQUEST: RequestBody = ByteArray(0).toRequestBody();
}
