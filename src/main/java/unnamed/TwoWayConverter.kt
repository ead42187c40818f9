package unnamed

/**
 * Converts a value of type T to an [AnimationVector] of type V and back.
 */
interface TwoWayConverter<T, V : AnimationVector> {
    /**
     * Converts a value of type T to an [AnimationVector] of type V.
     */
    val convertToVector: (T) -> V

    /**
     * Converts an [AnimationVector] of type V back to a value of type T.
     */
    val convertFromVector: (V) -> T
}
