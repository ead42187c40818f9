/*
 * Wraps a Long constant whose type is the module's built-in long type and whose text form ends in
 * .toLong(), so 5 prints as 5.toLong().
 */
package unnamed

class LongConstant(l: Long) : BaseValue<Long>(l) {
    override fun getType(module: DescriptorWithScope): KotlinTypeRef {
        val longType: KotlinTypeRef = module.builtIns.longType
        return longType
    }

    override fun toString(): String {
        return "${(this.value as Number).toLong()}.toLong()"
    }
}
