package unnamed

/**
 * An implementation of [TreeBuilder] that resolves anchors through a [NodeWriter].
 */
class AnchorIndexCalculator internal constructor(private val writer: NodeWriter) : TreeBuilder() {
    /**
     * The anchor is resolved through the writer on every call, so the result follows the writer's
     * current state.
     */
    override fun indexOf(anchor: GroupAnchor): Int {
        val node = writer.nodeFor(anchor)
        return writer.positionOf(node)
    }

    override fun nodeOf(anchor: GroupAnchor): mF0 {
        val node = writer.nodeFor(anchor)
        return writer.nodeAt(node)
    }
}
