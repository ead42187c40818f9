/*
 * Base for type objects whose equality and hashing follow the classifier. hashCode comes from
 * TypeUtils.hashableOf of the classifier and is cached. equals checks that hash, then the
 * parameter count, then the subclass's matchesTarget. A classifier flagged by ErrorUtils.isError
 * or TypeUtils.isDynamic gets an identity hash and equals only the same instance. sameSignature
 * compares two classifiers by name and by their chains of containing descriptors.
 */
package unnamed

abstract class AbstractTypeEquality : TypeLike {

    /**
     * Zero means not yet computed, so a hash that comes out as 0 is recomputed on every call.
     */
    var cachedHash = 0

    abstract fun matchesTarget(af: Classifier?): Boolean

    abstract override fun classifier(): Classifier?

    fun sameSignature(first: Classifier, second: Classifier): Boolean {

        if (first.getName() != second.getName()) {
            return false
        }

        // Walks both chains one level at a time. A chain that ends first counts as a match. Scoped
        // descriptors must appear in both chains together, and class holders compare type
        // constructors. Otherwise the names must match before both move up one level.
        var d1: Route? = first.getContainingDescriptor()
        var d2: Route? = second.getContainingDescriptor()
        while (true) {
            if (d1 == null || d2 == null) {
                return true
            } else if (d1 is DescriptorWithScope) {
                return d2 is DescriptorWithScope
            } else if (d2 is DescriptorWithScope) {
                return false
            } else if (d1 is ClassDescriptorHolder) {
                if (d2 !is ClassDescriptorHolder) {
                    return false
                } else {
                    return (d1!!.getTypeConstructor() == (d2).getTypeConstructor())
                }
            } else if (d2 is ClassDescriptorHolder) {
                return false
            }

            if (d1.getName() != d2.getName()) {
                return false
            }

            d1 = (d1 as Route).getContainingDescriptor()
            d2 = d2.getContainingDescriptor()
        }
    }

    fun isHashable(af: Classifier?): Boolean {
        return !(ErrorUtils.isError(af) || TypeUtils.isDynamic(af))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypeLike) {
            return false
        }
        // Cheap early rejection: hashCode follows the classifier, so different hashes mean the
        // types differ.
        if (other!!.hashCode() != this.hashCode()) {
            return false
        }

        val that = other as TypeLike

        if (that.getParameters().size != this.getParameters().size) {
            return false
        }

        val af = classifier()
        val af2 = that.classifier()

        if (af2 == null) {
            return false
        }

        if (isHashable(af) && isHashable(af2)) {
            return this.matchesTarget(af2)
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        if (this.cachedHash != 0) {
            return this.cachedHash
        }
        var result: Int
        val af = classifier()
        result =
            if (this.isHashable(af)) TypeUtils.hashableOf(af)?.hashCode() ?: 0 else System.identityHashCode(
            this
        )
        this.cachedHash = result
        return result
    }
}
