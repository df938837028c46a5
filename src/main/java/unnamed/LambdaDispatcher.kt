package unnamed

import android.graphics.Matrix

/**
 * Parameterless function whose work is chosen by [kind]: 0 opens a file backed store,
 * any other value builds a scaling matrix.
 */
class LambdaDispatcher(private val target: Any, private val kind: Int) : () -> Any {
    /**
     * kind 0 registers the file and builds a store for it. Every other kind builds a Matrix.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val config = (target as StoreProvider).config
            // The canonical path makes different spellings of the same file collide in
            // activeFiles.
            val file = config.file().canonicalFile
            // Create a file system backed store and ensure there are not multiple active
            // instances of DataStore for a single file.
            synchronized(StoreConfig.activeFilesLock) {
                // The check and the add share one lock, so two stores cannot both pass the check
                // for the same path. A repeat registration throws IllegalStateException.
                check(file.absolutePath !in StoreConfig.activeFiles) {
                    "There are multiple DataStores active for the same file: ${file.absolutePath}. You " +
                        "should either maintain your DataStore as a singleton or confirm that there is " +
                        "no two DataStore's active on the same file (by confirming that the scope is " +
                        "cancelled)."
                }
                StoreConfig.activeFiles.add(element = file.absolutePath)
            }
            StoreImpl(
                file = file,
                serializer = config.serializer,
                promptByName = config.writeRouter(file),
                onTransformCompletion = { file.finish() }
            )
        }
        else -> {
            val recorderConfig = (target as io.sentry.android.replay.screenshot.i).c
            Matrix().apply { preScale(recorderConfig.c, recorderConfig.d) }
        }
    }
}
