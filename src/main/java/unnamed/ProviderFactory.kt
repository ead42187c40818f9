/*
 * Creates a new AndroidLocaleDelegate on each call as the LocaleProvider.
 */
package unnamed

fun createProvider(): LocaleProvider {
    return AndroidLocaleDelegate()
}
