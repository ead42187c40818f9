/*
 * Maps remote emails to Email, using "Custom" for a null label.
 */
package unnamed

class RemoteConfigMapper :
    RemoteMapper {

    override fun toModel(remote: RemotePusherEmail): Email =
        Email(label = remote.label ?: "Custom", address = remote.value)

    companion object factory
}
