package unnamed

/**
 * Creates and returns a [SaveableConverter] for a List [Saveable].
 * An empty list is saved as null.
 *
 * @param save The function that is used to save [Original] value by converting it into List<[Saveable]>.
 * @param restore The function that is used to restore [Original] value using saved [Saveable].
 */
fun <Original : Any, Saveable> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable>,
    restore: (value: List<Saveable>) -> Original?
): SaveableConverter<Original, Any> =
    SaveableConverters.create(
        save = { original ->
            val list = save(original)
            list.forEachIndexed { index, item ->
                require(item == null || canBeSaved(item)) {
                    "item at index $index can't be saved: $item"
                }
            }
            if (list.isNotEmpty()) ArrayList(list) else null
        },
        restore = restore as (Any) -> Original?
    )
