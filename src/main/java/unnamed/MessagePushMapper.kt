package unnamed

/** The pushed wrap-up time as the app holds it; a push without a length gives none. */
class MessagePushMapper : RemoteSourceFactory {
    override fun create(remote: WrapUpTimeDto): WrapUpTime? =
        remote.wrapUpTime?.let { WrapUpTimeMapper.fromSeconds(it) }
}
