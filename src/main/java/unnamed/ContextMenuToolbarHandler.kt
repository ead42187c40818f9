/*
 * Hides the toolbar through node, skipping when node is null; dismisses through requireNode().
 */
package unnamed

class ContextMenuToolbarHandler : ContextMenuToolbarBase() {

    override fun hideToolbar() {
        node?.t3()
    }

    override fun dismissContextMenu() {
        requireNode().y3()
    }
}
