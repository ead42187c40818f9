/*
 * findDefaultValue resolves the provided default only when the container reports one; otherwise it
 * returns null.
 */
package unnamed

val defaultValueLazy: ValueProvider<DefaultValue?> = provided { getDefaultValue() }

fun getDefaultValue(): DefaultValue? {
    return null
}

fun DependencyScope.findDefaultValue(): DefaultValue? {
    return if (container().hasDefault) resolve(defaultValueLazy) else null
}
