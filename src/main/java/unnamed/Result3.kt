package unnamed

/**
 * Result holding either a single keyed value or several pairs. map transforms each value and keeps
 * its key.
 */
sealed class Result3<out Type : Value> {

    abstract fun pairs(): List<Pair<MemberName, Type>>

    fun <Other : Value> map(transform: (Type) -> Other): Result3<Other> = when (this) {
        is Single -> Single(key, transform(value))
        is Multiple -> pairs().map { it.first to transform(it.second) }.let(::Multiple)
    }
}
