/*
 * Keeps a lazily created default selection registrar whose value is null. Also checks whether a
 * possibly null registrar has a selectable id in its selections.
 */
package unnamed

private val DefaultSelectionRegistrar =
    // Holds the default selection registrar, which is null.
    LazyFactory2.create { getNullSelectionRegistrar() }

private fun getNullSelectionRegistrar(): SelectionRegistrar? = null

fun getDefaultSelectionRegistrar() = DefaultSelectionRegistrar

/**
 * A null registrar and null selections both count as not containing the id.
 */
internal fun SelectionRegistrar?.containsSelectable(selectableId: Long): Boolean =
    this?.selections?.containsKey(selectableId) ?: false
