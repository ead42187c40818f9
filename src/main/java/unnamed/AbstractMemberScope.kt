/*
 * Provides a default member scope that finds nothing: the single lookups return null and the
 * collection lookups return empty lists. The two name sets are built on top of f, so they stay
 * empty unless a subclass overrides f.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt

abstract class AbstractMemberScope : MemberScope {
    override fun g(): Set<MemberName>? = null

    override fun e(name: MemberName, location: Route): ClassifierDescriptor? = null

    override fun c(name: MemberName, location: Route): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g> = listOf()

    override fun b(name: MemberName, location: Route): Collection<SimpleFunctionDescriptor> = listOf()

    override fun f(
        kindFilter: DescriptorKindFilter,
        nameFilter: (MemberName) -> Boolean
    ): Collection<Descriptor> = listOf()

    /**
     * Asks f for FUNCTIONS under the filter from FunctionsKt.a(), keeps only descriptors.g
     * instances, and collects their names into a set so duplicates collapse. d does the same with
     * VARIABLES.
     */
    override fun a(): Set<MemberName> =
        (f(DescriptorKindFilter.FUNCTIONS, FunctionsKt.a()))
            .filterIsInstance<kotlin.reflect.jvm.internal.impl.descriptors.g>()
            .mapTo(mutableSetOf()) { it.name }

    override fun d(): Set<MemberName> =
        (f(DescriptorKindFilter.VARIABLES, FunctionsKt.a()))
            .filterIsInstance<kotlin.reflect.jvm.internal.impl.descriptors.g>()
            .mapTo(mutableSetOf()) { it.name }
}
