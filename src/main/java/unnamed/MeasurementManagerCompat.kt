/*
 * Builds the base measurement wrapper around the platform MeasurementManager obtained from the
 * context.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context

internal class MeasurementManagerCompat(context: Context) :
    MeasurementManagerBase(
        MeasurementManager.get(context)
    )
