/*
 * Wraps one object in a one-element array and builds a set from it with SetsFactory.
 */
package unnamed;

import java.util.Set;

public final class SingletonSets {

    public static Set singleton(Object input) {
        return SetsFactory.of(new Object[]{input});
    }
}
