package unnamed

public interface ComponentProviders {
  public abstract val firstProvider: ProviderSource

  public abstract val secondProvider: FloatSource

  /** The design components' default styles. */
  public companion object {
    public val loader: LoaderDefaults = LoaderDefaults()
  }
}

/** The circular loader's default [style]. */
public data class LoaderDefaults(val style: CircularLoaderStyle = CircularLoaderStyle())
