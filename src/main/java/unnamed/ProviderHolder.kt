package unnamed

/**
 * Local holding a [MessageSink] whose default value is null.
 */
val provider: ProvidableLocal<MessageSink?> = localOf { null }
