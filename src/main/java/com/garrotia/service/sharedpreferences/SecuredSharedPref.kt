/*
 * Keeps one string encrypted with AES-GCM in SharedPreferences, using an AES key kept in the
 * Android keystore. Each write stores the cipher's IV and the ciphertext as Base64 without line
 * breaks, under "<key>_iv" and "<key>_enc". A read needs both entries and decrypts them with the
 * lazily loaded key. A missing entry gives defaultValue, and a failed decryption gives
 * defaultValue and also removes both entries.
 */
package com.garrotia.service.sharedpreferences

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import unnamed.Logger
import unnamed.StringStore

internal class SecuredSharedPref constructor(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String,
    private val logger: Logger
) : StringStore {
    /**
     * The key is loaded on the first read or write, not in the constructor. Every instance uses
     * the same fixed alias, so all instances share one key.
     */
    private val secretKey by lazy { loadOrCreateSecretKey() }

    override fun isEmpty(): Boolean {
            val iv = sharedPreferences.getString("${key}_iv", null)
            val encryptedValue = sharedPreferences.getString("${key}_enc", null)
            // True when either the IV or the ciphertext entry is missing.
            return iv == null || encryptedValue == null
        }

    override fun clear() {
        sharedPreferences.edit()
            .remove("${key}_iv")
            .remove("${key}_enc")
            .apply()
    }

    override fun getValue(): String {
            // If either entry is missing, the default is returned without loading the key.
            val iv = sharedPreferences.getString("${key}_iv", null) ?: return defaultValue
            val encryptedValue = sharedPreferences.getString("${key}_enc", null) ?: return defaultValue
            return try {
                decrypt(iv, encryptedValue, secretKey)
            } catch (e: Exception) {
                logger.error("Error decrypting value for key $key ${e.message}")
                // Removing both entries makes later reads return the default at once instead of
                // failing again on the same data.
                clear()
                defaultValue
            }
        }
    override fun setValue(newValue: String) {
            // The IV and the ciphertext go through one editor so they are stored together. apply
            // writes asynchronously.
            val (iv, encrypted) = encrypt(newValue, secretKey)
            sharedPreferences.edit()
                .putString("${key}_iv", iv)
                .putString("${key}_enc", encrypted)
                .apply()
        }

    private fun loadOrCreateSecretKey(): SecretKey {
        // load(null) must run before the AndroidKeyStore can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        // Reusing the existing key keeps earlier values decryptable. A newly generated key would
        // make them fail decryption, and getValue would then clear them.
        return if (keyStore.containsAlias("my_encryption_key")) {
            (keyStore.getEntry("my_encryption_key", null) as KeyStore.SecretKeyEntry).secretKey
        } else {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                "my_encryption_key",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setUserAuthenticationRequired(false)
                .build()
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }
    }

    private fun encrypt(data: String, secretKey: SecretKey): Pair<String, String> {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // cipher.iv is read after init and holds the IV the cipher chose for this encryption,
        // which decrypt needs.
        val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        // Kotlin's toByteArray and String(bytes) both use UTF-8, so the text survives the round
        // trip.
        val encryptedBytes = cipher.doFinal(data.toByteArray())
        return Pair(iv, Base64.encodeToString(encryptedBytes, Base64.NO_WRAP))
    }


    private fun decrypt(iv: String, encryptedData: String, secretKey: SecretKey): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
        // The 128-bit tag length matches the GCM default used on the encrypt side.
        val spec = GCMParameterSpec(128, ivBytes)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        val decodedBytes = Base64.decode(encryptedData, Base64.NO_WRAP)
        // doFinal checks the GCM tag and throws on a mismatch, and getValue catches that.
        val decrypted = cipher.doFinal(decodedBytes)
        return String(decrypted)
    }
}
