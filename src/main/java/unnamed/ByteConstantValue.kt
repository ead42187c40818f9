/*
 * Holds a byte constant, typed as the module's built-in byte and printed as a toByte() call.
 */
package unnamed

class ByteConstantValue(value: Byte) : BaseValue<Byte>(value) {

    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.byteType

    override fun toString(): String = "$value.toByte()"
}
