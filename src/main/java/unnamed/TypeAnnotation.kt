/*
 * Defines a marker annotation with no members, usable on classes and on types.
 */
package unnamed

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TypeAnnotation
