/*
 * Declares one operation that turns a string key into a ParsedValue.
 */
package unnamed;

public interface StringParser {
    ParsedValue parse(String key);
}
