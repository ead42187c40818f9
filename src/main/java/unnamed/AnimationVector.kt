package unnamed

/**
 * Base class for animation vectors made of float components.
 */
public abstract class AnimationVector {
    /**
     * Returns the component value at given [index].
     *
     * @param index the index of the value being retrieved
     *
     * @return the value of the component
     */
    public abstract operator fun get(index: Int): Float

    /**
     * Returns the number of value components in this [AnimationVector].
     *
     * @return number of value components
     */
    public abstract fun getSize(): Int

    /**
     * Set a new value for the component at [index]
     *
     * @param index   the index of the value component to be set
     * @param value   new value to be set
     */
    public abstract operator fun set(index: Int, value: Float)

    /**
     * Creates and returns a new vector.
     */
    public abstract fun newVector(): AnimationVector

    /**
     * Resets the components of this vector.
     */
    public abstract fun reset()
}
