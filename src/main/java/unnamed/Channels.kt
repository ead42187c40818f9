package unnamed

/**
 * A single shared instance created with capacity 0.
 */
val emptyChannel: BufferedChannel2<Any?> = BufferedChannel2(0)

/**
 * Creates a [BufferedChannel2] with its default capacity.
 */
@Suppress("FunctionName")
public fun <E> Channel(): BufferedChannel2<E> = BufferedChannel2()
