/*
 * Adapts a send channel into an emitter; each emit suspends until the channel accepts the value.
 */
package unnamed

internal class ChannelFlowCollector<T>(private val channel: SendChannel<T>) : ValueEmitter<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
