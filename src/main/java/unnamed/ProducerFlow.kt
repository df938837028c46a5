/*
 * Holds a producer's scope, target channel, a queue and a registry. If the scope's context has a
 * job, it registers a completion handler on that job at construction.
 */
package unnamed

import kotlin.jvm.functions.Function2

class ProducerFlow<T>(scope: CoroutineScope2, stopJob: CancelHandler, block: Function2<*, *, *>, subscribed: SendChannel) {
    val scope: CoroutineScope2 = scope
    val curr: SendChannel = subscribed
    val queue: MessageQueue = ChannelFactory.create(Int.MAX_VALUE, null, 6)
    val registry = Registry()

    init {
        scope.context.get(JobE)?.invokeOnCompletion(CompletionHandler(stopJob, this, block))
    }
}
