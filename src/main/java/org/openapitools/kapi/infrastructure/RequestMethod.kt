package org.openapitools.kapi.infrastructure

/**
 * Provides enumerated HTTP verbs
 */
enum class RequestMethod {
    GET, DELETE, PATCH, POST, PUT
}
