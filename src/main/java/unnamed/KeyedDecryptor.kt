/*
 * Decrypts blocking by passing the ciphertext straight through the key's transform.
 */
package unnamed

import dev.whyoleg.cryptography.operations.Decryptor

interface KeyedDecryptor : Decryptor {
  val key: ByteTransformer
  override fun decryptBlocking(ciphertext: ByteArray): ByteArray {
    return key.transform(ciphertext)
  }
}
