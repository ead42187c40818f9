/*
 * Decrypts by building a transformer for the given IV and running the whole ciphertext through it
 * once.
 */
package unnamed

import dev.whyoleg.cryptography.algorithms.AES

public interface IvBasedDecryptor : AES.IvDecryptor, KeyedDecryptor {
    public fun createDecryptor(iv: ByteArray): ByteTransformer
    override fun d(iv: ByteArray, ciphertext: ByteArray): ByteArray = createDecryptor(iv).transform(ciphertext)
}
