package unnamed

public interface ConfigRepository {
  public abstract val key: String

  public suspend fun getConfig(): Result2<WabaConfig>

  /**
   * The callback is itself suspending, so each new config can be handled with suspending work.
   */
  public suspend fun observeConfig(onNewConfig: suspend (Result2<WabaConfig>) -> Unit):
      Unit
}
