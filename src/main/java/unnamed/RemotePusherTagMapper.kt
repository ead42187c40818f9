package unnamed

class RemotePusherTagMapper {
    fun toLocal(remote: RemotePusherTag): Tag =
        Tag(id = remote.tagId, name = remote.name, color = remote.color, description = remote.description)
}
