/*
 * Element type whose companion exposes a JVM-static createNode factory.
 */
package unnamed

class NodeElement : Element {
    companion object {
        @JvmStatic
        fun createNode(element: NodeElement): ElementNode =
            null!!
    }
}
