package unnamed

/**
 * The other name callers use for [ApiResult]; its cases are ApiResult.Success and ApiResult.Failure.
 */
typealias Outcome<T> = ApiResult<T>
