package unnamed

import com.garrotia.entity.FailureReason

/**
 * Failures for the exception fragments a GraphQL operation can answer with. Like the other
 * server-reported business errors, they are tagged NETWORK and carry the server's message.
 */
object GraphQlErrorResults {
    fun generic(error: GenericExceptionFragment): ApiResult.Failure = toFailure(error.code, error.message)

    fun unauthorized(error: UnauthorizedExceptionFragment): ApiResult.Failure = toFailure(error.code, error.message)

    fun userInput(error: UserInputExceptionFragment): ApiResult.Failure = toFailure(error.code, error.message)

    fun resourceNotFound(error: ResourceNotFoundExceptionFragment): ApiResult.Failure = toFailure(error.code, error.message)

    private fun toFailure(code: String, message: String): ApiResult.Failure =
        failure(IllegalStateException("[$code] $message"), message, FailureReason.NETWORK)
}
