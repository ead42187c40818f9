/*
 * Returns the DefaultPlayer obtained from its getInstance factory.
 */
package unnamed

fun getDefaultPlayer(): DefaultPlayer = DefaultPlayer.getInstance()
