/*
 * Extends Headers with a build step producing a TextFieldSemantics value.
 */
package unnamed

interface ComponentBuilder : Headers {
  fun build(): TextFieldSemantics
}
