/*
 * Infix helpers that append one name to a Kx0 or Lx0 through c; the safe form then calls l.
 */
package unnamed

inline infix fun Kx0.childOf(segment: String): Kx0 = childFqName(this, segment)

inline infix fun Lx0.childOfSafe(name: String): Kx0 = childSafeFqName(this, name)

fun childFqName(fqName: Kx0, name: String): Kx0 = fqName.c(MemberName.o(name))

fun childSafeFqName(fqName: Lx0, name: String): Kx0 =
    fqName.c(MemberName.o(name)).l()
