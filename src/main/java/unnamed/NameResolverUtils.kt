/*
 * Adds NameResolver2 extensions that map an index either to a MemberName guessed from its string,
 * or to a ClassIdentifier built from the qualified name and the local-class flag.
 */
package unnamed

object NameResolverUtils {
    @JvmStatic
    fun NameResolver2.getClassName(index: Int): MemberName {
        return MemberName.guessByFirstCharacter(getString(index))
    }

    @JvmStatic
    fun NameResolver2.getClassId(index: Int): ClassIdentifier {
        return ClassIdentifier.fromString(getQualifiedClassName(index), isLocalClassName(index))
    }
}
