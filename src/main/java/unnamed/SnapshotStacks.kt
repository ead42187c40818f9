package unnamed

import cafe.adriel.voyager.core.stack.SnapshotStateStack

/**
 * Turns a list into a stateful/observable SnapshotStack.
 *
 * @param minSize passed on to [SnapshotStateStack] as its minimum size.
 */
fun <Item> List<Item>.toSnapshotStack(minSize: Int): SnapshotStateStack<Item> =
    SnapshotStateStack(this, minSize)
