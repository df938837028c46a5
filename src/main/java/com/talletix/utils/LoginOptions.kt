/*
 * Plain enum of login choices; it has no NONE, and SIGNIN has ordinal 0.
 */
package com.talletix.utils

enum class LoginOptions {
    SIGNIN,
    SIGNUP,
    GUEST,
    FORGOT_PASSWORD
}
