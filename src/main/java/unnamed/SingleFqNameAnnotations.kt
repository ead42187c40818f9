/*
 * Reports itself as non-empty yet iterates nothing; findAnnotation returns EnhancedTypeDescriptor
 * only for the one configured fully qualified name.
 */
package unnamed

class SingleFqNameAnnotations(val fqNameToMatch: FqName) : Annotations {
    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    override fun findAnnotation(fqName: FqName): EnhancedTypeDescriptor? = if (fqName == this.fqNameToMatch) EnhancedTypeDescriptor else null
}
