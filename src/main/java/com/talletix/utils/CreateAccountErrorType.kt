/*
 * Plain enum of account-creation errors; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class CreateAccountErrorType {
    NONE,
    EMAIL_ALREADY_REGISTERED
}
