package unnamed

/** A failed result with its FailureReason. */
typealias TypedFailure = ApiResult.Failure
