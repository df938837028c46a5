/*
 * Unrelated helpers that share no state: a runtime permission and app-op check that returns 0, -1
 * or -2, numeric clamps and guards that throw, builders that wrap a StoreHolder around a lazily
 * computed delegate, an error-handler wrapper that keeps the original cause, and a color-to-CSS
 * formatter. The object also implements ServiceLifecycle and Observer.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import com.talletix.ui.more.DebugMenuFragment
import java.io.Reader
import java.util.Locale

object AppUtils : ServiceLifecycle, Observer<Any?> {
    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is denied
    fun checkOpPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName: String? = context.packageName

        // -1 is PackageManager.PERMISSION_DENIED, so a denied runtime permission returns before
        // any app op is consulted.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1
        }

        // A permission with no app op counts as granted once the runtime check has passed.
        val str = AppOpsManager.permissionToOp(permission) ?: return 0

        if (packageName == null) {
            val packageManager = context.packageManager
            packageName = (packageManager.getPackagesForUid(uid) ?: return -1).firstOrNull() ?: return -1
        }

        val status = if (android.os.Process.myUid() != uid || context.packageName != packageName) {
            context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(str, packageName)
        } else if ((Build.VERSION.SDK_INT >= 29)) {
            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
            // A missing AppOpsManager is treated as mode 1, which is not MODE_ALLOWED, so the
            // method then returns -2.
            var checkOpNoThrow = appOpsManager?.checkOpNoThrow(str, Binder.getCallingUid(), packageName) ?: 1
            if (checkOpNoThrow == 0) {
                // The op is checked again for this process's uid and the resolved package only
                // when the calling uid is allowed, so both checks must allow it.
                val resolvedPackage = PackageUtils.resolvePackageName(context)
                checkOpNoThrow = appOpsManager?.checkOpNoThrow(str, uid, resolvedPackage) ?: 1
            }
            checkOpNoThrow
        } else {
            context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(str, packageName)
        }

        return if (status == AppOpsManager.MODE_ALLOWED) 0 else -2
    }

    inline fun checkStepPositive(positive: Boolean, number: Number) {
        if (!positive) {
            throw IllegalArgumentException("Step must be positive, was: $number.")
        }
    }

    fun withTransform(bt: StoreHolder, p: Mapper, oc: Source? = null): StoreHolder {
        val initializer = FlowLambda(0, bt, p)
        // LazyThreadSafetyMode.NONE does no locking, so the delegate must not be first read from
        // several threads at once.
        val delegate = lazy(LazyThreadSafetyMode.NONE, initializer)

        // With a Source, the scope becomes a TypeParameterResolver over bt, p and oc. Without one,
        // the new holder keeps bt's scope. Config is shared in both cases.
        val resolver = if (oc != null) {
            TypeParameterResolver(bt, p, oc, 0)
        } else {
            bt.scope
        }

        return StoreHolder(bt.config, resolver, delegate)
    }

    /**
     * The lower bound is tested first. For example, coerceFloat(1.5f, 0f, 1f) gives 1f and
     * coerceFloat(-3f, 0f, 1f) gives 0f.
     */
    inline fun coerceFloat(f: Float, f1: Float, f2: Float): Float {
        if (f < f1) {
            return f1
        }
        return if (f > f2) f2 else f
    }

    inline fun coerceInt(i: Int, i1: Int, i2: Int): Int {
        if (i < i1) {
            return i1
        }
        return if (i > i2) i2 else i
    }

    fun withFilter(bt: StoreHolder, bd: Annotations): StoreHolder {
        // No annotations means no filtering, so the same StoreHolder instance comes back instead
        // of a wrapper.
        if (bd.isEmpty()) return bt

        val initializer = FilterLambda(bt, bd)
        val delegate = lazy(LazyThreadSafetyMode.NONE, initializer)
        return StoreHolder(bt.config, bt.scope, delegate)
    }

    suspend fun catchSuspend(scope: ValueCollector, handler: DataStoreErrorHandler, cause: Throwable?) {
        try {
            handler.invoke(scope, cause)
        } catch (e: Throwable) {
            // If the handler fails with a different throwable, the original cause is attached as
            // suppressed so it is not lost. The identity check avoids suppressing an exception
            // into itself, which Throwable rejects.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    /**
     * Runs block on a fresh MeasureState and copies its focus, selection, index and enabled values
     * onto its config builder. It then forces flag to false and builds the result.
     */
    fun buildConfig(block: UnaryFunction<MeasureState, Unit>): ArgumentsParser {
        val lm = MeasureState()
        block.invoke(lm)
        val byte = lm.isFocused
        val builder = lm.config
        builder.isFocused = byte
        builder.isSelected = lm.isSelected
        builder.index = lm.index
        builder.flag = false
        builder.isEnabled = lm.isEnabled
        return builder.build()
    }

    fun readText(reader: Reader): String {
        return reader.readText()
    }

    /**
     * Alpha is scaled from 0–255 to 0–1 with three decimals. For example, 0x80FF0000 gives
     * rgba(255,0,0,0.502). Locale.US keeps the decimal separator a dot.
     */
    fun colorToRgba(i: Int): String {
        val alpha = (Color.alpha(i)) / 255.0
        return String.format(
            Locale.US, "rgba(%d,%d,%d,%.3f)",
            Color.red(i), Color.green(i), Color.blue(i), alpha
        )
    }

    fun checkValue(obj: Any?, str: String, z: Boolean) {
        if (!z) {
            throw ArgumentError(MiscUtils.lenientFormat(str, obj))
        }
    }

    /**
     * The ServiceLifecycle members do nothing: attach, start and close are empty, create gives
     * null, and isRunning gives false.
     */
    override fun attach(sink: EventSink) { }

    override fun create(context: CallContext, list: List<*>, extra: Extra): ResponseFlow? {
        return null
    }

    override fun close() { }

    override fun onChanged(value: Any?) {
        val fragment = value as DebugMenuFragment?
    }

    override fun isRunning(): Boolean {
        return false
    }

    override fun start() { }
}
