/*
 * Wraps a Boolean as a Value typed as the module's built-in boolean.
 */
package unnamed

internal class BooleanValue(value: Boolean) : Value<Boolean>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.booleanType
    }
}
