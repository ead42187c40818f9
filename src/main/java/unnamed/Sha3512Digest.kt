/*
 * Singleton algorithm object registered under the "SHA3-512" digest name.
 */
package unnamed

object Sha3512Digest : Algorithm<Any>("SHA3-512")
