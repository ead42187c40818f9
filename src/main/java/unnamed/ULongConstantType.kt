/*
 * Represents a ULong constant held as a Long, resolving its type to the module's ULong class, or
 * to a NOT_FOUND_UNSIGNED_TYPE error type when that class is not found.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ULongConstantType(value: Long) : ConstantType<Long>(value) {
    override fun createType(module: ModuleDescriptor): KotlinType {
        val uLongClass = module.findClassAcrossModuleDependencies(StandardNames.FqNames.uLong) ?: return createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
        return uLongClass.defaultType
    }

    /**
     * A value of 5 renders as 5.toULong().
     */
    override fun toString(): String = "$value.toULong()"
}
