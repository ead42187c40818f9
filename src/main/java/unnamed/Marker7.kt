/*
 * Adds nothing to TopBarScope; it only gives that scope its own type.
 */
package unnamed

interface MultiSelectionTopBarScope : TopBarScope
