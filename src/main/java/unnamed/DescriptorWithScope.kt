/*
 * Declares a descriptor that owns a scope of names. Implementors supply built-ins, supertypes,
 * subtype checks, capability lookup and name resolution, while the interface fills in a null
 * containing declaration and the visitor dispatch.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns

public interface DescriptorWithScope : DeclarationDescriptor {

    // Has no containing declaration by default
    override fun getContainingDeclaration(): DeclarationDescriptor? = null

    /**
     * Double dispatch: visitors receive this as a DescriptorWithScope, not as a plain
     * DeclarationDescriptor.
     */
    override fun <R, D> acceptVisitor(visitor: DescriptorVisitor<R, D>, data: D): R =
        visitor.visitDescriptorWithScope(this, data)

    public fun getBuiltIns(): KotlinBuiltIns

    public fun getSupertypes(): List<DescriptorWithScope>

    public fun isSubtypeOf(other: DescriptorWithScope): Boolean

    public fun <T> getCapability(capability: NamedKey<T>): T?

    public fun resolveName(name: FqName): PackageView

    public fun getContributedDescriptors(name: FqName, nameFilter: (MemberName) -> Boolean): Collection<FqName>
}
