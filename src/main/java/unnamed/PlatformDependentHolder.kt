/*
 * Holds the FqName for kotlin.internal.PlatformDependent as one shared constant.
 */
package unnamed

object PlatformDependentHolder {
    val platformDependentName = FqName("kotlin.internal.PlatformDependent")
}
