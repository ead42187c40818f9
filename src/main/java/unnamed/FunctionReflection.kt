package unnamed

/**
 * Describes one function: its suspend flag, parameters, return type and visibility.
 */
public interface FunctionReflection : TypedDeclaration, Invocable {
    /** Whether the function is a suspend function. */
    public val isSuspend: Boolean

    /** Parameters of the function. */
    public val parameters: List<ParameterDescriptor>

    /** Return type of the function. */
    public val returnType: TrackableEvent

    /** Visibility of the function. */
    public val visibility: NamedItem
}
