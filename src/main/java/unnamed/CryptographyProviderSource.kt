/*
 * Supplies the registry's default cryptography provider, fetched again from
 * CryptographyProviderRegistry on every read.
 */
package unnamed

import dev.whyoleg.cryptography.CryptographyProvider

class CryptographyProviderSource : CryptographyProviderSupplier {
    override val provider: LazyValue<CryptographyProvider>
        get() = CryptographyProviderRegistry.defaultProvider()
}
