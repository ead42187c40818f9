/*
 * Singleton Algorithm2 instance created with the name string SHA-256.
 */
package unnamed

object Sha256Hasher : Algorithm2<Any>("SHA-256")
