/*
 * One-way conversion from a RemotePusherEmail into an Email model.
 */
package unnamed

interface RemoteMapper {

    fun toModel(remote: RemotePusherEmail): Email
}
