package unnamed

/**
 * Stores the WorkSpec `id` and `tag`.
 *
 */
class TaggedWorkSpec(
    /**
     * That WorkSpec's `tag`
     */
    val tag: String,
    /**
     * That WorkSpec's `id`
     */
    val workSpecId: String
)
