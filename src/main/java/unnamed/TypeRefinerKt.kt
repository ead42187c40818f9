/*
 * Defines the KotlinTypeRefiner key and maps each given type through h_3, keeping their order and
 * count.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.c

val kotlinTypeRefinerKey = NamedKey<ValueHolder<RefinementSupport>>(
    name = "KotlinTypeRefiner"
)

fun c.refineTypes(types: Iterable<AbstractKotlinType>): List<AbstractKotlinType> {
    return types.map { type -> h_3(type) }
}
