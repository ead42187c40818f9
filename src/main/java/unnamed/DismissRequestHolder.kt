/*
 * File-private wrapper holding one onDismissRequest ValueProvider that yields Unit.
 */
package unnamed

private class DismissRequestHolder(val onDismissRequest: ValueProvider<Unit>)
