/*
 * Classifies an OkHttp Response by status-code range; server errors cover 500 through 999.
 */
package unnamed

import okhttp3.Response

fun Response.isClientError() = code in 400..499

fun Response.isInformational() = code in 100..199

fun Response.isRedirect() = code in 300..399

fun Response.isServerError() = code in 500..999
