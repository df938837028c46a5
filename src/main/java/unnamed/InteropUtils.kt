/*
 * Converts usage events to Bundles, maps a class descriptor to its read-only collection
 * counterpart, and maps a variance kind to a Variance by its ordinal.
 */
package unnamed

import android.os.Bundle

import java.util.ArrayList

object InteropUtils {
    /**
     * Each event becomes one Bundle holding its type under "event_type" and its timestamp under
     * "event_timestamp", in list order.
     */
    fun toBundles(list: ArrayList<UsageEvent>): ArrayList<Bundle> {
        val arrayList = ArrayList<Bundle>()
        for (event in list) {
            val bundle = Bundle()
            bundle.putInt("event_type", event.getEventType())
            bundle.putLong("event_timestamp", event.getTimestamp())
            arrayList.add(bundle)
        }
        return arrayList
    }

    fun mapToReadOnlyClass(y: ClassDescriptor): ClassDescriptor? {

        val classId  = classIdOf(y)

        val readOnlyClassId  = readOnlyClassIds.get(classId)

        if (readOnlyClassId != null) {

            return builtInsOf(y).findClass(readOnlyClassId)

        }
        // Reached when the class has no read-only counterpart; null is returned only if the
        // failure helper does not throw.
        StringUtils.failWithMessage(y, "Given class ", " is not a read-only collection")

        return null

    }

    fun mapVariance(pm: VarianceKind): Variance? {
        // Ordinals 0, 1 and 2 map to INV, IN and OUT; any other ordinal goes to the no-branch
        // handler.
        return when (pm.ordinal) {
            0 -> Variance.INV
            1 -> Variance.IN
            2 -> Variance.OUT
            else ->                 {
                ErrorHandler.noWhenBranchMatched()
                null
            }

        }
    }


}
