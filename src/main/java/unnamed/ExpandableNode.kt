/*
 * Tree node contract: layout node, parent (null allowed), children and expandability flag.
 */
package unnamed

interface ExpandableNode : LayoutMeasurable {
    val layoutNode: NodeLayout
    val parent: ExpandableNode?
    val children: List<ExpandableNode>
    val isExpandable: Boolean
}
