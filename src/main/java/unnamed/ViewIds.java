/*
 * Holds two view ids as fixed integer literals in public, non-final static fields rather than R
 * references.
 */
package unnamed;

public final class ViewIds {
    public static int id_7f0a0260 = 2131362400;
    public static int id_7f0a0339 = 2131362617;
}
