/*
 * A classifier descriptor that also reports its module info, qualified name and member scope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

public interface ClassDescriptorHolder : ClassifierDescriptor {

    fun getModuleInfo(): ModuleInfo

    fun getFqName(): FqName

    fun getMemberScope(): MemberScope
}
