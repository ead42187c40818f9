package unnamed

public interface CallRepository2 {
  public suspend fun fetchCalls(callIds: List<String>): Result2<List<Transcriptions>>
}
