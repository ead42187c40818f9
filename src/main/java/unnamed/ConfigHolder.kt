/*
 * Holds one Config, built with its default constructor when the object is initialized.
 */
package unnamed

object ConfigHolder {
    val defaultConfig: Config = Config()
}
