package unnamed

import java.io.Closeable

interface RequestExecutor2 : Closeable {
    /**
     * Executes the given [HttpRequest] and returns the [HttpResponse] for the request.
     *
     * @param request the request to execute.
     *
     * @return the response to the given request.
     */
    suspend fun execute(request: HttpRequest): HttpResponse

    /**
     * Does nothing unless overridden; close delegates here, so override this for teardown.
     */
    @ApiMarker
    fun cleanup() { }

    override fun close() = cleanup()
}
