/*
 * Declares lookups for a member scope, name-filtered contributed descriptors and super class
 * descriptors.
 */
package unnamed

interface ClassDescriptorWithMembers : BaseEvent, CallStateBase {
    fun getMemberScope(): FqName
    fun getContributedDescriptors(nameFilter: (MemberName) -> Boolean): Collection<JavaClassDescriptor>
    fun getSuperClassDescriptors(): Collection<ClassDescriptorWithMembers>
}
