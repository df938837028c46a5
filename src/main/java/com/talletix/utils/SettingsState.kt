/*
 * Plain enum of account-deletion results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class SettingsState {
    NONE,
    DELETE_ACCT_SUCCESS,
    DELETE_ACCT_FAILED
}
