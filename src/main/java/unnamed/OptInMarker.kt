package unnamed

/**
 * Documented annotation with no members, kept in compiled binaries but not visible at runtime.
 */
@Target()
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class OptInMarker
