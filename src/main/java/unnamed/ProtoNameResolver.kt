/*
 * Resolves names from Kotlin metadata tables. getString reads the string table. A qualified name
 * is rebuilt by following each QualifiedName entry's parent index until it reaches -1. The walk
 * runs from innermost to outermost, so each part is added at the front to restore outer-to-inner
 * order.
 */
package unnamed

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

class ProtoNameResolver(
    private val strings: ProtoBuf.StringTable,
    private val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameResolver {

    override fun getString(index: Int): String =
        strings.getString(index)

    override fun isLocalName(index: Int) =
        resolveNameParts(index).third

    override fun getQualifiedName(index: Int): String {
        val (packageParts, classParts) = resolveNameParts(index)
        val className = classParts.joinToString(".")
        // Package parts join with "/" and class parts with ".". For example, kotlin and
        // collections with Map and Entry give "kotlin/collections/Map.Entry". With no package
        // parts, only the class path is returned.
        return if (packageParts.isEmpty()) className else packageParts.joinToString("/") + "/" + className
    }

    private fun resolveNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var isLocal = false

        var current = index
        while (current != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(current)

            val name = strings.getString(qualifiedName.shortName)
            when (qualifiedName.kind!!) {
                CLASS -> classParts.addFirst(name)
                PACKAGE -> packageParts.addFirst(name)
                // A local part counts as a class part but marks the whole name local, which
                // isLocalName reports.
                LOCAL -> {
                    classParts.addFirst(name)
                    isLocal = true
                }
            }

            current = qualifiedName.parentQualifiedName
        }

        return Triple(packageParts, classParts, isLocal)
    }
}
