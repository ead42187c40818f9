package unnamed

import okhttp3.Response

/** The status classes of an HTTP response, by its code. */
val Response.isInformational: Boolean get() = code in 100..199

val Response.isClientError: Boolean get() = code in 400..499

val Response.isServerError: Boolean get() = code in 500..599

/** A server error: the request may succeed when sent again. */
val Response.isWarning: Boolean get() = isServerError

/** Any client or server error. */
val Response.isError: Boolean get() = code >= 400
