/*
 * Typed declaration exposing variable and constant flags and a type of TrackableEvent.
 */
package unnamed

public interface TypedSymbol : TypedDeclaration {
  public val isVariable: Boolean
  public val isConstant: Boolean

  public val type: TrackableEvent
}
