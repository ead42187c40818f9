/*
 * A node class combining AbstractPointerInputNode with two node interfaces, adding no members.
 */
package unnamed

class PointerClickableNode : AbstractPointerInputNode(), PointerInputNode, ModifierNode
