package com.talletix.utils

/**
 * The parameters for our analytics events
 */
data class FirebaseAnalyticsEvent(
    val category: String,
    val action: String,
    val label: String,
) : AnalyticsEvent
