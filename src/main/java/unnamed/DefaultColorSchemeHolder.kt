/*
 * Builds TractorShapes from default RadiusValues and holds the result through LazyFactory.create.
 */
package unnamed

val defaultColorSchemeLocal = LazyFactory.create { createDefaultColorScheme() }

fun createDefaultColorScheme(): TractorShapes = TractorShapes.of(RadiusValues())
