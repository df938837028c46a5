/*
 * Plain enum of profile results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class ProfileState {
    NONE,
    MEMBERSHIP_SWITCHED,
    USER_LOADED,
    DOMAIN_INFO_SUCC,
    API_ERROR,
    MEMBERSHIP_SWITCH_FAILED
}
