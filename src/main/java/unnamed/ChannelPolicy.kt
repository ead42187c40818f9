/*
 * Internal contract: build a ByteBufferView from a minimum and set a capacity.
 */
package unnamed

@InternalApi
public interface ChannelPolicy {
    public fun createChannel(min: Int): ByteBufferView

    public fun setCapacity(n: Int)
}
