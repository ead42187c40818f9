/*
 * Supplies the declared functions of a function-class descriptor. The Function and SuspendFunction
 * kinds each get one descriptor from FunctionDescriptors.Factory, and every other kind gets none.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

/**
 * Member scope that supplies the declared functions of a function class.
 */
class FunctionClassMemberScope(
    storageManager: CacheFactory, containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(
    storageManager,
    containingClass
) {
    /**
     * The boolean passed to the factory is true only for SuspendFunction, and any unlisted kind
     * yields an empty list.
     */
    public override fun computeDeclaredFunctions(): List<FunctionDescriptor> =
        when ((containingClass as FunctionClassDescriptor).functionKind) {
            FunctionClassKind.Function -> Collections2.singletonList(
                FunctionDescriptors.Factory.create(containingClass as FunctionClassDescriptor, false)
            )

            FunctionClassKind.SuspendFunction -> Collections2.singletonList(
                FunctionDescriptors.Factory.create(containingClass as FunctionClassDescriptor, true)
            )

            else -> ListFactory.emptyList()
        }
}
