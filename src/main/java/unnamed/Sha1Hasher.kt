package unnamed

/**
 * Single shared digest algorithm that passes the name SHA-1 to DigestAlgorithm.
 */
public object Sha1Hasher: DigestAlgorithm<Any>("SHA-1")
