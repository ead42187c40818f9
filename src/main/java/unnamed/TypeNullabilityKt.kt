/*
 * Tells whether a type unwraps to a StubType, directly or as the original of a
 * DefinitelyNotNullType.
 */
package unnamed

fun KotlinType.isStubType(): Boolean {
    val unwrapped = unwrap()
    return unwrapped is StubType || unwrapped is DefinitelyNotNullType && unwrapped.original is StubType
}

val KotlinType.isNullableType: Boolean get() = kotlin.reflect.jvm.internal.impl.types.p.l(this)
