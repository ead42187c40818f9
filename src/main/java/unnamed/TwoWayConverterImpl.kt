package unnamed

/**
 * [TwoWayConverterImpl] implements the conversion of data typed [T] to [AnimationVector]s and the
 * other way around.
 */
class TwoWayConverterImpl<T, V : AnimationVector>(
    override val convertToVector: (T) -> V,
    override val convertFromVector: (V) -> T
) : TwoWayConverter<T, V>
