/*
 * An abstract base that passes its constructor value straight to Value.
 */
package unnamed

public abstract class BaseValue<T>(value: T) : Value<T>(value)
