package unnamed

/** The call's audio, started when the telecom call's connection is created. */
interface AudioGateway2 {
    suspend fun start()
}
