package unnamed

import java.security.SecureRandom

private const val NANO_ID_ALPHABET = "_-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
private val nanoIdRandom = SecureRandom()

/** A random URL-safe id of this many characters. */
fun Int.nanoId(): String =
    String(CharArray(this) { NANO_ID_ALPHABET[nanoIdRandom.nextInt(NANO_ID_ALPHABET.length)] })
