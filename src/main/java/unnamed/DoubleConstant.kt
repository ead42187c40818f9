/*
 * Constant holding a double whose type resolves to the module's built-in double type.
 */
package unnamed

class DoubleConstant(doubleValue: Double) : Value<Double>(doubleValue) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.doubleType
    override fun toString() = "$value.toDouble()"
}
