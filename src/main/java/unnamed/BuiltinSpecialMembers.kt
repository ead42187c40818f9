/*
 * Holds a fixed table from qualified member names to JVM member names, and derives lookups from
 * it: the key set, the short-name set and a reverse index.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.e

object BuiltinSpecialMembers {
    val jvmNameByFqName: Map<FqName, MemberName> = mapOf(
        e.a.s.childSafe("name") to MemberName.identifier("name"),
        e.a.s.childSafe("ordinal") to MemberName.identifier("ordinal"),
        e.a.V.child("size") to MemberName.identifier("size"),
        e.a.Z.child("size") to MemberName.identifier("size"),
        e.a.g.childSafe("length") to MemberName.identifier("length"),
        e.a.Z.child("keys") to MemberName.identifier("keySet"),
        e.a.Z.child("values") to MemberName.identifier("values"),
        e.a.Z.child("entries") to MemberName.identifier("entrySet")
    )

    /**
     * Inverts the table so each JVM name lists the short names of its keys; the two entries mapped
     * to size add the same short name twice, and distinct() drops the repeat.
     */
    private val overridesByName: Map<MemberName, List<MemberName>> =
        jvmNameByFqName.entries.map { (key, value) -> Pair(key.shortName(), value) }.groupBy({ it.second }, { it.first })
            .mapValues { (_, value) -> value.distinct() }

    val propertyFqNames: Set<FqName> = jvmNameByFqName.keys
    val propertyNames: Set<MemberName> = propertyFqNames.map { it.shortName() }.toSet()

    /**
     * Returns an empty list for any name not used as a JVM name in the table.
     */
    fun getOverridesFor(name1: MemberName): List<MemberName> {
        return overridesByName[name1].orEmpty()
    }
}
