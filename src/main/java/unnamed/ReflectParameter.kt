/*
 * Describes a method parameter from reflected annotations, an optional raw name and a vararg flag;
 * vararg parameters report as optional and get a vararg prefix in toString.
 */
package unnamed

import java.lang.annotation.Annotation

/**
 * A [ParameterDescriptor] that is loaded using reflection.
 */
class ReflectParameter(
        override val type: ReflectJavaType,
        private val reflectAnnotations: Array<Annotation>,
        private val rawName: String?,
        private val vararg: Boolean
) : ReflectElement(), ParameterDescriptor {
    /**
     * Always reports not deprecated, whatever the annotations hold.
     */
    override fun isMarkedDeprecated(): Boolean = false

    override val isOptional: Boolean
        get() = vararg

    /**
     * A null raw name yields a null name.
     */
    override val name: MemberName?
        get() = rawName?.let { MemberName.fromString(it) }

    override val annotations: List<AnnotationWrapper>
        get() = reflectAnnotations.toAnnotationList()

    override fun findAnnotation(fqName: FqName): AnnotationWrapper? {
        return reflectAnnotations.findAnnotation(fqName)
    }

    override fun toString(): String {
        return "${ReflectParameter::class.java.name}: ${if (isOptional) "vararg " else ""}$name: $type"
    }
}
