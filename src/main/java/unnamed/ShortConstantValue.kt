/*
 * Wraps a Short constant, reports the module's built-in short type and prints as a toShort() call,
 * e.g. 5 prints "5.toShort()".
 */
package unnamed

class ShortConstantValue(value: Short) : BaseValue<Short>(value) {
    override fun getType(module: DescriptorWithScope): KotlinType = module.builtIns.shortType

    override fun toString(): String {
        return "$value.toShort()"
    }
}
