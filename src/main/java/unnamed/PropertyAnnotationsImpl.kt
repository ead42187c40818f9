/*
 * Pairs a set of annotations, kept through AnnotatedBase, with the property they correspond to.
 */
package unnamed

internal class PropertyAnnotationsImpl(annotations: Annotations, val correspondingProperty: PropertyDescriptor) :
    AnnotatedBase(annotations), PropertyFieldDescriptor
