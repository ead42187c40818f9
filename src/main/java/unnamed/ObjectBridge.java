/*
 * Declares fourteen operations on untyped Object targets, plus one LOCK object shared by every
 * implementation, because interface fields are static and final.
 */
package unnamed;

import java.util.Collection;

public interface ObjectBridge {
    boolean isReady(Object target);
    void dispatch(Object target, Object arg1, Object arg2);
    Object obtain();
    Object lookup(Object target, String key);
    Object wrap(Object value);
    String describe(Object target);
    Collection<String> collectNames(Object target);
    boolean isEnabled(Object target);
    void setAt(Object target, int index, Object value);
    Object getAt(Object target, int index);
    int sizeOf(Object target);
    Iterable<?> iterate(Object target);
    Object create();
    Object parse(String input);

    Object LOCK = new Object();
}
