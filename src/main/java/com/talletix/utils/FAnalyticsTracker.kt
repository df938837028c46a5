/*
 * Sends Firebase Analytics events named by the event category, with the action and label as
 * parameters. Video events also add account and video fields.
 */
package com.talletix.utils

import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService

import io.sentry.Sentry

object FAnalyticsTracker {
    private const val ACCOUNT_ID_KEY = "account_id"
    private const val ACCOUNT_NAME_KEY = "account_name"
    private const val ACCOUNT_TYPE_KEY = "account_type"
    private const val VIDEO_ID_KEY = "video_id"
    private const val VIDEO_TITLE_KEY = "video_title"


    val analytics = Firebase.analytics

    /**
     * Unlike logVideoEvent, this method does not catch exceptions, so they reach the caller.
     */
    fun logEvent(event: FirebaseAnalyticsEvent) {
        val builder = ParametersBuilder()
        builder.param("Action", event.action)
        builder.param("Label", event.label)
        analytics.logEvent(event.category, builder.bundle)
    }

    fun logVideoEvent(event: FirebaseAnalyticsEvent, video: VideoModel?) {
        try {
            val builder = ParametersBuilder()
            builder.param("Action", event.action)
            builder.param("Label", event.label)
            // Account fields are added only when the user, identity and domain info are all
            // non-null.
            AuthService.getInstance().user?.currentIdentity?.domainInfo?.let {
                builder.param(ACCOUNT_ID_KEY, it.domainId.toLong())
                builder.param(ACCOUNT_NAME_KEY, it.name)
                builder.param(ACCOUNT_TYPE_KEY, it.institutionType.name)
            }
            // With a null video, the event is logged without video fields.
            video?.let {
                builder.param(VIDEO_ID_KEY, it.videoId.toLong())
                builder.param(VIDEO_TITLE_KEY, it.title)
            }
            // Any failure while building or logging the event goes to Sentry, so tracking never
            // throws to the caller.
            analytics.logEvent(event.category, builder.bundle)
        } catch (t: Throwable) {
            // No errors allowed when tracking events
            Sentry.captureException(t)
        }
    }
}
