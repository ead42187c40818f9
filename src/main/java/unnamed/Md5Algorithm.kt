/*
 * Declares a singleton MD5 algorithm, identified by the string "MD5".
 */
package unnamed

internal object Md5Algorithm : Algorithm<Any>("MD5")
