package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

/** A name resolver built from the string table types. */
internal class JvmNameResolver(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<out String>,
) : JvmNameResolverBase(
    strings = strings,
    localNameIndices = types.localNameList.run { if (isEmpty()) emptySet() else toSet() },
    records = RecordListExpander.expand(types.recordList)
) {
}
