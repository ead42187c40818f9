/*
 * A component counts as a separator only when it is the exact SizeDefaults.Default instance.
 */
package unnamed

fun TextComponent.isSeparator(): Boolean = this === SizeDefaults.Default
