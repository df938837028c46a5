package com.talletix.utils

/**
 * Only GOOGLE passes a non-empty string; TALLETIX and NONE both pass "".
 */
enum class RegisterOptions(name: String) {
    GOOGLE("google"),
    TALLETIX(""),
    NONE("")
}
