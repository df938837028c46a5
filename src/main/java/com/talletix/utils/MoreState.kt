/*
 * Plain enum of results for membership, parental control, auth code and kids switching, with no
 * fields; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class MoreState {
    NONE,
    USER_LOADED,
    ADD_MEMBERSHIP_ERROR,
    ADD_MEMBERSHIP_EXIST_SWITCH,
    DOMAIN_INFO_SUCC,
    KKIDS_SWITCHED,
    FIND_INST_SUCCESS,
    REQ_LIB_ADDED,
    PC_SUCCESS,
    PC_SUCC_KIDS_LOGOUT,
    PC_FAILURE,
    AUTH_CODE_SUCCESS,
    AUTH_CODE_FAILURE,
    API_ERROR,
    MEMBERSHIP_SWITCH_FAILED,
    PARENTAL_CONTROL_PIN_LOADED
}
