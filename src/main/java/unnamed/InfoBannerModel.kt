/*
 * Serializable banner record with optional dates, text and call-to-action; isDismissed is mutable
 * and excluded from equals, hashCode and copy.
 */
package unnamed

import java.io.Serializable

data class InfoBannerModel(
   val bannerId: Int,
   val domainId: Int,
   val startDate: Int?,
   val endDate: Int?,
   val title: String?,
   val message: String?,
   val isDismissable: Boolean,
   val callToActionUrl: String?,
   val callToActionText: String?
) : Serializable {
   
   var isDismissed: Boolean = false
}
