/*
 * A null-valued constant typed as the module's built-in nullable Nothing.
 */
package unnamed

class NullableNothingType : Value<Void?>(null) {
    override fun computeType(module: ModuleDescriptor): SimpleType {
        return module.builtIns.nullableNothingType
    }
}
