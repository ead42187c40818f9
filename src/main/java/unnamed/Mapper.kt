package unnamed

/** Two-way conversion, e.g. a call and its parcelable form. */
interface Mapper<T, R> {
    fun map(input: T): R
    fun reverseMap(input: R): T
}
