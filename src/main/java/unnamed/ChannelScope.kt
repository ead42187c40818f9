/*
 * Combines a launch scope with an element channel and also exposes that channel as a property.
 */
package unnamed

public interface ChannelScope<E> : LaunchScope, ElementChannel<E> {
    public val channel: ElementChannel<E>
}
