/*
 * Plain enum of connection kinds; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class DataConnectionType {
    NONE,
    WIFI,
    MOBILE
}
