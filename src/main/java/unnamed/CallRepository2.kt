package unnamed

public interface CallRepository2 {
  public suspend fun fetchCalls(callIds: List<String>): ApiResult<List<Transcriptions>>
}
