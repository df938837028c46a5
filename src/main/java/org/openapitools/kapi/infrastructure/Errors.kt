/*
 * Exceptions for failed calls: each carries a message, a status code (-1 when none is given) and
 * optionally the Response it came from, and both are unchecked RuntimeExceptions.
 */
@file:Suppress("unused")
package org.openapitools.kapi.infrastructure

import java.lang.RuntimeException

open class ClientException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) : RuntimeException(message) {

    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

open class ServerException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) : RuntimeException(message) {

    companion object {
        private const val serialVersionUID: Long = 456L
    }
}
