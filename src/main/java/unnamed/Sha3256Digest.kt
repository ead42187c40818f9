package unnamed

/**
 * Singleton Algorithm constructed with the standard name "SHA3-256".
 */
object Sha3256Digest : Algorithm<Any>("SHA3-256")
