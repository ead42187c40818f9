/*
 * Gives top-level read and write helpers for a list flow, a float property and a boolean state.
 * The read and write functions only forward to the get and set functions, which call the
 * underlying object directly.
 */
package unnamed

fun getListValue(flow: Flow<out List<ListEntry>>): List<ListEntry> = flow.getValue()

fun getFloatValue(property: MutableFloatProperty): Float = property.getFloatValue()

/**
 * Writes go through applyFloatValue rather than a plain setter.
 */
fun setFloatValue(property: MutableFloatProperty, value: Float) {
    property.applyFloatValue(value)
}

fun setBooleanValue(state: MutableBooleanState<Boolean>, value: Boolean) {
    state.setValue(value)
}

/**
 * Same result as getListValue; the extra call layer adds no behavior.
 */
fun readListValue(flow: Flow<out List<ListEntry>>): List<ListEntry> = getListValue(flow)

fun readFloatValue(property: MutableFloatProperty): Float = getFloatValue(property)

fun writeFloatValue(property: MutableFloatProperty, value: Float) {
    setFloatValue(property, value)
}

fun writeBooleanValue(state: MutableBooleanState<Boolean>, value: Boolean) {
    setBooleanValue(state, value)
}
