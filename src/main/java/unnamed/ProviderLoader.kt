/*
 * Finds ProviderFactory services through ServiceLoader, using that class's own class loader, and
 * returns one lazy CryptographyProvider per factory.
 */
package unnamed

import dev.whyoleg.cryptography.CryptographyProvider

import java.util.ServiceLoader

fun loadProviders(): List<Lazy<CryptographyProvider>> {
    return ServiceLoader
        .load(ProviderFactory::class.java, ProviderFactory::class.java.classLoader)
        .map { it.createProvider() }
}
