/*
 * Wraps a list of values whose type the supplied function computes per module. resolveType calls
 * d.D0 when d.c0 and d.q0 both return false, and it returns the computed type in every case.
 */
package unnamed

open class ListConstantValue(
    value: List<Value<*>>,
    private val computeType: Function1<DescriptorWithScope, AbstractKotlinType>,
) : Value<List<Value<*>>>(value) {
    override fun resolveType(module: DescriptorWithScope): AbstractKotlinType {
        val type = computeType.invoke(module)
        if (!kotlin.reflect.jvm.internal.impl.builtins.d.c0(type) &&
            !kotlin.reflect.jvm.internal.impl.builtins.d.q0(type)
        ) {
            kotlin.reflect.jvm.internal.impl.builtins.d.D0(type)
        }
        return type
    }
}
