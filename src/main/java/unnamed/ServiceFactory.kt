/*
 * A one-argument function whose kind selects what it builds. Kind 0 builds a ContextHolder from
 * the owner context; any other kind builds a MultiProcessCoordinator from the owner's scope and
 * the file argument.
 */
package unnamed

import android.content.Context
import java.io.File

class ServiceFactory(val owner: Any?, val kind: Int) : Lambda(1), UnaryFunction<Any?, Any?> {
  override fun invoke(param1: Any?): Any? {
    return when (kind) {
      0 -> {
        // The argument is only cast, never used; the context comes from the owner.
        param1 as Context
        ContextHolder(owner as Context)
      }

      else -> {
        val databaseFile = param1 as File
        MultiProcessCoordinator((owner as CoroutineScope2).scope(), databaseFile)
      }
    }
  }
}
