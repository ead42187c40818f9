/*
 * Base builder holding indexed eased values, a count and a duration of 300; `with` applies an
 * easing to a value and returns that same value.
 */
package unnamed

abstract class AnimationSpecBuilder<T, E : EasedValue<T>> {
    val animations: MutableIndexMap<E> = IndexMaps.mutableIndexMapOf()
    var count: Int = 0
    var duration: Int = 300

    infix fun E.with(easing: Easing): E {
        applyEasing(easing)
        return this
    }
}
