/*
 * A cancellation exception that carries its job. The job field is transient, so it is left out
 * when the exception is serialized.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.Transient

class JobCancellationException(
    message: String,
    job: JobHandleImpl
) : CancellationException(message) {
    @Transient
    val job: JobHandle = job
}
