/*
 * Lists a ValueMatcher's supertypes whose classifiers are themselves ValueMatchers, skipping the
 * rest.
 */
package unnamed

fun ValueMatcher<*>.getSuperclasses(): List<ValueMatcher<*>> {
    return supertypes.mapNotNull { it.classifier as? ValueMatcher<*> }
}
