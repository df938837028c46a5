/*
 * Holds one banner's display data and its dismissal state, and can be passed around as a Java
 * Serializable object.
 */
package com.talletix.models

import java.io.Serializable

data class InfoBannerModel(val bannerId: Int,
                           val domainId: Int,
                           val startDate: Int?,
                           val endDate: Int?,
                           val title: String?,
                           val message: String?,
                           val isDismissable: Boolean,
                           val callToActionUrl: String?,
                           val callToActionText: String?) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and
     * copies start undismissed.
     */
    var isDismissed = false
}
