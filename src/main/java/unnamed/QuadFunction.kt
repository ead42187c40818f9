package unnamed

/**
 * Because this is a four-argument fun interface, a lambda converts to it through SAM conversion.
 */
fun interface QuadFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
