/*
 * Wraps a SimpleType so it carries the given type attributes, and keeps them when the delegate is
 * replaced.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedType(
    delegate: SimpleType,
    override val attributes: TypeAttributes,
) : DelegatingSimpleType(delegate) {

    override fun replaceDelegate(delegate: SimpleType) = AttributedType(delegate, attributes)
}
