/*
 * Trackable event that also forms a tree node with an id, type, label and child events.
 */
package unnamed

interface NavigationNode : TrackableEvent {
    val id: String
    val type: NodeType
    val displayName: String
    val isExpandable: Boolean
    val children: List<TrackableEvent>
}
