/*
 * Adapts a live Annotation instance to AnnotationBase and CallSessionInfo, reading its element
 * values by reflection; wrappers compare and hash by the identity of the wrapped annotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a

class AnnotationWrapper(val annotation: Annotation) : AnnotationBase(), CallSessionInfo {

    override fun isVisible() = false

    override fun getValueSource() = ReflectJavaClass(annotation.annotationClass.java)

    /**
     * Each declared method of the annotation type is invoked on the instance for one element
     * value, paired with the method name as an identifier.
     */
    override fun getItems(): Collection<NamedItem> =
        annotation.annotationClass.java.declaredMethods.map { method -> NamedValue.create(method.invoke(annotation), MemberName.identifier(method.name)) }

    override fun getState() = annotation.annotationClass.java.a()

    override fun onChronometerUpdated() = false

    /**
     * Two wrappers of equal but separate annotation objects are unequal.
     */
    override fun equals(other: Any?) = other is AnnotationWrapper && annotation === other.annotation

    override fun hashCode() = System.identityHashCode(annotation)

    override fun toString() = "${javaClass.name}: ${annotation}"
}
