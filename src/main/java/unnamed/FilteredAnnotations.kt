/*
 * Wraps an Annotations set and exposes only annotations whose FqName passes the filter. Lookups by
 * name consult the filter before asking the delegate. Iteration skips annotations whose name is
 * null or rejected.
 */
package unnamed

class FilteredAnnotations(
    private val delegate: Annotations,
    private val inverted: Boolean,
    private val fqNameFilter: (FqName?) -> Boolean
) : Annotations {
    constructor(delegate: Annotations, fqNameFilter: (FqName?) -> Boolean) : this(delegate, false, fqNameFilter)

    override fun hasAnnotation(fqName: FqName): Boolean {
        return if (this.fqNameFilter.invoke(fqName)) delegate.hasAnnotation(fqName)
        else false
    }

    override fun isEmpty(): Boolean {
        val result = this.delegate.any {
            this.isIncluded(it)
        }

        // The inverted flag is read only here. With false, it reports empty when no annotation
        // passes the filter; with true, it returns whether any annotation does.
        return if (inverted) result else !result
    }

    override fun findAnnotation(fqName: FqName): Annotation2? {
        return if (this.fqNameFilter.invoke(fqName)) delegate.findAnnotation(fqName)
        else null
    }

    private fun isIncluded(annotation: Annotation2): Boolean {
        val fqName: FqName? = annotation.fqName
        return fqName != null && this.fqNameFilter.invoke(fqName)
    }

    override fun iterator(): Iterator<Annotation2> {
        return this.delegate.filter {
            this.isIncluded(it)
        }.iterator()
    }
}
