/*
 * Fetches the transcriptions of a batch of call ids, wrapped in ApiResult.
 */
package unnamed

public interface TranscriptionDataSource {
  public suspend fun fetchCalls(callIds: List<String>): ApiResult<List<Transcriptions>>
}
