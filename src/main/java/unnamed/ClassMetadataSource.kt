/*
 * Joins Route and DeclarationMember and adds four read-only properties that every implementer must
 * supply.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.h

interface ClassMetadataSource : Route, DeclarationMember {
    val style: TypeTable
    val color: NameResolver2
    val definition: Keyed2
    val unknownFields: h
}
