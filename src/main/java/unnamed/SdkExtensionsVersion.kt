/*
 * Reports the platform's SDK extension version for API level 31.
 */
package unnamed

import android.os.ext.SdkExtensions

internal object SdkExtensionsVersion {
    fun getAdServicesVersion(): Int = SdkExtensions.getExtensionVersion(
        31 /*Build.VERSION_CODES.S*/
    )
}
