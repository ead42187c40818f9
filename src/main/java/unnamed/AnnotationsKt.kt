package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * Returns the first annotation whose class has the given [fqName], wrapped in an [AnnotationWrapper].
 */
fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationWrapper? =
    firstOrNull { ReflectClassUtilKt.a(it.annotationClass.java).b() == fqName }?.let(::AnnotationWrapper)

/**
 * Wraps every annotation, keeping array order; an empty array gives an empty list.
 */
fun Array<Annotation>.toAnnotationList(): List<AnnotationWrapper> =
    map(::AnnotationWrapper)
