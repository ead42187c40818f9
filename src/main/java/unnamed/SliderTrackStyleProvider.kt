/*
 * Holds one LocaleProvider, which the factory creates when the object is first initialised.
 */
package unnamed

object SliderTrackStyleProvider {

    val style: LocaleProvider = LocaleProviderFactory.createProvider()
}
