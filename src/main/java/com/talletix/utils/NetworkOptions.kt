/*
 * Plain enum of network choices; NONE is last, at ordinal 2.
 */
package com.talletix.utils

enum class NetworkOptions {
    WIFI,
    DATA_ONLY,
    NONE
}
