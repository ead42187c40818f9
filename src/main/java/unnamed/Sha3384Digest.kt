/*
 * Singleton algorithm object identified by the standard name SHA3-384.
 */
package unnamed

object Sha3384Digest : Algorithm2<Any>("SHA3-384");
