/*
 * Adds to EntryProvider a way to register descriptor holders under an FqName and to check by
 * FqName.
 */
package unnamed

internal interface EntryRegistry : EntryProvider {
    fun addEntries(
        occurringOfFqName: FqName,
        classDescriptorHolder: Collection<ClassDescriptorHolder>
    )

    fun hasEntry(fqName: FqName): Boolean
}
