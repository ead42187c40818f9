/*
 * Algorithm2 instance for the SHA3-224 digest name.
 */
package unnamed

object Sha3224Digest : Algorithm2<Any>("SHA3-224")
