package unnamed

/**
 * Converts a single WrapUpTime into its model form.
 */
public interface WrapUpTimeMapper {
    public fun map(wrapUpTime: WrapUpTime): WrapUpTimeModel
}
