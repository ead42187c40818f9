/*
 * Bridges an asynchronous OkHttp Call to a CancellableContinuation: as the Callback it resumes
 * with the Response or the IOException, and as a (Throwable?) -> Unit handler it cancels the call.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class OkHttpCallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, Function1<Throwable?, Unit> {
  override fun invoke(cause: Throwable?) {
    try {
      call.cancel()
    } catch (_: Throwable) {
      // Ignore cancel exception
    }
  }

  override fun onFailure(call: Call, e: IOException) {
    // A failure on a cancelled call is not forwarded, so cancelling through invoke does not also
    // resume with the resulting IOException.
    if (!call.isCanceled()) {
      continuation.resumeWithException(e)
    }
  }

  override fun onResponse(call: Call, response: Response) {
    continuation.resume(response)
  }
}
