/*
 * Forwards each emitted value into a channel, suspending for as long as send suspends.
 */
package unnamed

class FlowCollectorAdapter<T>(
    channel: ProducerChannel<T>
) : FlowCollector<T> {
    val channel: ElementChannel<T> = channel

    override suspend fun emit(value: T) {
        return channel.send(value)
    }
}
