package unnamed

/** Marks an interface whose members a screen calls back (a view state it reads, a listener it tells). */
@Retention(AnnotationRetention.SOURCE)
annotation class CallbackContract
