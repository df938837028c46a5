/*
 * Plain enum of authentication, profile and membership results with no fields or methods; NONE is
 * first, so its ordinal is 0.
 */
package com.talletix.utils

enum class AuthenticationState {
    NONE,
    GET_PROFILE,
    GET_MEMBERSHIP_STATUS_ACTIVE,
    GET_MEMBERSHIP_STATUS_INACTIVE,
    AUTH_IDENTITY_ZERO,
    ADD_MEMBERSHIP_ERROR,
    UPDATE_AUTH_SUCCESS,
    WEB_AUTH_SUCCESS,
    IP_AUTH_SUCCESS,
    IP_AUTH_FAILURE,
    LOGIN_AUTH_SUCCESS,
    LOGIN_AUTH_FAILURE,
    LIB_AUTH_SUCCESS,
    LIB_AUTH_FAILURE,
    AUTH_FAILURE,
    ADD_MEMBESRHIP_SUCC_SWITCH,
    WEB_AUTH_LOGIN_SUCCESS,
    WEB_AUTH_LOGIN_FAILURE,
    API_ERROR
}
