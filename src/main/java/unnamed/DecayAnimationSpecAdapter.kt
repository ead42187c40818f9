/*
 * Adapts a float decay spec to any type. vectorize ignores the converter and wraps that spec.
 */
package unnamed

class DecayAnimationSpecAdapter<T>(
    private val decaySpec: FloatDecaySpec
) : DecaySpec<T> {

    override fun <V : AnimationVector> vectorize(
        typeConverter: TwoWayConverter<T, V>
    ): VectorizedDecaySpec<V> {
        return VectorDecayAnimation(decaySpec)
    }
}
