package unnamed

/**
 * Source of random ids and numbers; [RandomSource] implements it.
 */
interface RandomIdGenerator {
    fun generateId(): String
    fun nextInt(): Int
}
