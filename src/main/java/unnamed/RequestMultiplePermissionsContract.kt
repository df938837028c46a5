/*
 * An activity result contract that requests several runtime permissions and returns a map from
 * each name to whether it was granted. createIntent packs the names into a request intent.
 * getSynchronousResult skips the launch when all are already held. parseResult pairs the returned
 * names with their grant codes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class RequestMultiplePermissionsContract : ResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled result, or one without data, yields an empty map rather than denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val results = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // Names and grant results are paired by position, and zip stops at the shorter of the two.
        return permissions.filterNotNull().zip(results).toMap()
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // A single ungranted permission returns null, so the request is launched for the whole
        // array.
        input.forEach {
            if (PermissionCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        val values = input.associateBy({ it }, { true })
        return SynchronousResult(values)
    }
}
