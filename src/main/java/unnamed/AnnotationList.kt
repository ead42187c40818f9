/*
 * Wraps an annotation list, delegating iteration, emptiness and string form to it.
 */
package unnamed

class AnnotationList(
    private val annotations: List<Annotation>,
) : Annotations, Iterable<Annotation> by annotations {
    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun toString() = "$annotations"
}
