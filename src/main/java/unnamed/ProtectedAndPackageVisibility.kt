/*
 * Singleton visibility named protected_and_package that normalizes to
 * DeclarationVisibilities.Normalized.
 */
package unnamed

object ProtectedAndPackageVisibility : DeclarationVisibility("protected_and_package", true) {
    /**
     * Returns 0 for itself, null against Incomparable, 1 when isLessVisible(visibility) holds,
     * else -1.
     */
    override fun compareVisibility(visibility: DeclarationVisibility): Int? =
        when {
            this == visibility -> 0
            visibility === DeclarationVisibilities.Incomparable -> null
            DeclarationVisibilities.isLessVisible(visibility) -> 1
            else -> -1
        }

    override val name: String
        get() = "protected/*protected and package*/"

    override fun normalize(): DeclarationVisibility = DeclarationVisibilities.Normalized
}
