/*
 * Turns a JavaClassModel into a ClassModel through one create method.
 */
package unnamed

interface ParticipantFactory2 {
  fun create(javaClassModel: JavaClassModel): ClassModel
}
