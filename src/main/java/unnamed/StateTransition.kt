/*
 * Classifier descriptor with start and end state types and an event source.
 */
package unnamed

interface StateTransition : ClassifierDescriptor {
    val startState: SimpleType
    val endState: SimpleType
    val eventSource: ClassDescriptor
}
