/*
 * An empty sealed marker interface; FirebaseAnalyticsEvent implements it.
 */
package com.talletix.utils

sealed interface AnalyticsEvent {
}
