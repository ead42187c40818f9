package unnamed

public interface ComponentProviders {
  public abstract val firstProvider: ProviderSource

  public abstract val secondProvider: FloatSource
}
