/*
 * Contract, tied to a key, for reading one WabaConfig result or passing each new result to a
 * suspending callback.
 */
package unnamed

public interface ConfigRepository {
  public abstract val key: String

  public suspend fun getConfig(): ApiResult<WabaConfig>

  public suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig>) -> Unit):
      Unit
}
