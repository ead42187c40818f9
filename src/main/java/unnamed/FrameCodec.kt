package unnamed

/**
 * Both directions map a Frame to a Frame, so codecs can be chained.
 */
public interface FrameCodec<ConfigType> {

    /**
     * Encodes the provided [Frame].
     */
    public fun encode(frame: Frame): Frame

    /**
     * Decodes the provided [Frame].
     */
    public fun decode(frame: Frame): Frame
}
