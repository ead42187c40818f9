package unnamed

/**
 * Singleton Algorithm2 created with the "SHA-384" algorithm name.
 */
object Sha384Algorithm : Algorithm2<Any>("SHA-384")
