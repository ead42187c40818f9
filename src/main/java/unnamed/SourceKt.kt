package unnamed

/** Returns [source] wrapped in a [BufferedSource]. */
fun buffered(source: ByteSource): BufferedSource = IoStreams.buffer(IoStreams.wrap(source))
