/*
 * Constant FqName and ClassId for the identifier suspend, built once and shared instead of rebuilt
 * at each use.
 */
package unnamed

object SuspendClassIds {
    val suspendFqName: FqName = FqName("kotlin.suspend")
    val suspendClassId: ClassId = ClassId(kotlin.reflect.jvm.internal.impl.builtins.e.v, MemberName.identifier("suspend"))
}
