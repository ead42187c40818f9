/*
 * One dropdown entry with its label, description and click action.
 */
package unnamed

data class DropdownItem(val label: String, val description: String, val onClick: () -> Unit)
