/*
 * Builds lazily resolved Java annotations for the given owner in this resolver context.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations

fun LazyJavaResolverContext.createAnnotations(annotationsOwner: BaseEvent): Annotations {
    return LazyJavaAnnotations(this, annotationsOwner)
}
