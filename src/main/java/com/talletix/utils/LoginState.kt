/*
 * Plain enum of sign-in and password-reset results with no fields; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class LoginState {
    NONE,
    SIGNIN_SUCCESS,
    SIGNIN_GOOGLE_SUCCESS,
    GOTO_FORGOT_PASSWORD,
    GOTO_SIGN_UP,
    SIGNIN_FAILED,
    SIGNIN_FAILED_INVALID_LOGIN,
    REAUTH_FAILED,
    PASSWORD_RESET_SUCCESS,
    PASSWORD_RESET_ERROR
}
