package unnamed

/** Marks the pieces of the legacy (view-based) availability banner. */
@Retention(AnnotationRetention.SOURCE)
annotation class LegacyBanner
