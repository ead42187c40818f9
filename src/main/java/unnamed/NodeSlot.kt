/*
 * Holds three mutable integers: a slot index, a node index and a node count.
 */
package unnamed

internal class NodeSlot(var slotIndex: Int, var nodeIndex: Int, var nodeCount: Int)
