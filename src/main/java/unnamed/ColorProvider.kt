package unnamed

/**
 * The color value is returned as a Long, not an Int.
 */
public interface ColorProvider {
    /**
     * @return the color value
     */
    public fun getColor(): Long
}
