/*
 * Pairs an optional name with a Java annotation, wrapping it as an AnnotationValue on demand.
 */
package unnamed

import java.lang.annotation.Annotation

internal class AnnotationArgument(
    name: Name?,
    private val annotation: Annotation
) : NamedValue(name), AnnotationArgumentSource {
    override fun createValue(): AnnotationValue = AnnotationWrapper(annotation)
}
