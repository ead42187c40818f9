/*
 * Merges a list of SyntheticMembersProvider instances into one provider by forwarding each call to
 * every delegate in list order. Nothing is filtered or removed from the results.
 */
package unnamed

internal class CompositeMemberScope(private val delegates: List<SyntheticMembersProvider>) : SyntheticMembersProvider {
    /**
     * Name queries concatenate each delegate's list with flatMap, keeping list order and
     * duplicates. An empty delegate list gives an empty result.
     */
    override fun b(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor
    ): List<MemberName> = delegates.flatMap { it.b(contextReceiver, thisDescriptor) }

    override fun d(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor
    ): List<MemberName> = delegates.flatMap { it.d(contextReceiver, thisDescriptor) }

    override fun g(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor
    ): List<MemberName> = delegates.flatMap { it.g(contextReceiver, thisDescriptor) }

    /**
     * Result-taking methods return nothing. They pass the same result collection to each delegate
     * in turn, so any change to it comes from the delegates, in list order.
     */
    override fun a(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: Collection<kotlin.reflect.jvm.internal.impl.descriptors.g>
    ) { delegates.forEach { it.a(contextReceiver, thisDescriptor, name, result) } }

    override fun e(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: Collection<kotlin.reflect.jvm.internal.impl.descriptors.g>
    ) { delegates.forEach { it.e(contextReceiver, thisDescriptor, name, result) } }

    override fun c(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor,
        result: List<kotlin.reflect.jvm.internal.impl.descriptors.b>
    ) { delegates.forEach { it.c(contextReceiver, thisDescriptor, result) } }

    override fun f(
        contextReceiver: ScopeContext,
        thisDescriptor: ClassDescriptor,
        name: MemberName,
        result: List<ClassDescriptor>
    ) { delegates.forEach { it.f(contextReceiver, thisDescriptor, name, result) } }
}
