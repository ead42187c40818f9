/*
 * Contract for a named, described type element that tests whether a given value is accepted.
 */
package unnamed

interface ValueMatcher<T> : ContainerElement, AnnotatedElement, TypeClassifier {

    fun accepts(value: Any?): Boolean

    val elements: List<TypeSource>

    override fun hashCode(): Int

    fun getName(): String
    fun getDescription(): String
}
