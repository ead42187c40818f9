package unnamed

class RemoteConfigMapper :
    RemoteMapper<RemotePusherEmail, Email> {

    override fun toModel(remote: RemotePusherEmail): Email =
        Email(label = remote.label ?: "Custom", address = remote.value)

    companion object factory
}
