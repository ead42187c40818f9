/*
 * Wraps a protobuf type table for lookup by index. When firstNullable is set, every type at or
 * after it is rebuilt as nullable: with three types and firstNullable 2, only index 2 changes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

internal class TypeTable(typeTable: ProtoBuf.TypeTable) {
    private val types: List<ProtoBuf.Type>

    init {
        var types = typeTable.typeList
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            types = typeTable.typeList.mapIndexed { i, type ->
                if (i >= firstNullable) {
                    type.toBuilder().setNullable(true).build()
                } else type
            }
        }
        this.types = types
    }

    operator fun get(typeId: Int): ProtoBuf.Type {
        // An id outside the list throws IndexOutOfBoundsException.
        return types[typeId]
    }
}
