/*
 * A Float value typed as the module's built-in float, which prints as, for example, 1.5.toFloat().
 */
package unnamed

internal class FloatConstant(value: Float) : Value<Float>(value)  {
    override fun getType(module: DescriptorWithScope) = module.builtIns.floatType

    override fun toString() = "${value}.toFloat()"
}
