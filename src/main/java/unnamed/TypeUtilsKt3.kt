/*
 * Each helper unwraps the TypeRef and accepts only a DefinitelyNotNullType that passes
 * isDefinitelyNotNullType; any other type gives null or false.
 */
package unnamed

public fun TypeRef.asDefinitelyNotNullType(): DefinitelyNotNullType? {
    val type = unwrap() as? DefinitelyNotNullType
    return if (type != null && type.isDefinitelyNotNullType()) type else null
}

public fun TypeRef.hasDefinitelyNotNullType(): Boolean =
    (unwrap() as? DefinitelyNotNullType)?.isDefinitelyNotNullType() ?: false
