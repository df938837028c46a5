/*
 * Plain enum of landing results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class LandingState {
    NONE,
    GET_TOKEN_ERROR,
    GET_TOKEN_SUCC,
    GET_USER_SUCCESS,
    GET_USER_FAIL,
    LOGOUT,
    SSL_ERROR
}
