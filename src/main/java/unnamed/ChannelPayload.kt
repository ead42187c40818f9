/*
 * Holds a channel name and socket id, with data-class equality and copy.
 */
package unnamed

data class ChannelPayload(val channelName: String, val socketId: String)
