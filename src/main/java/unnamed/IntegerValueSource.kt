/*
 * Class implementing Flow2 over nullable Int values, with no body of its own.
 */
package unnamed

class IntegerValueSource : Flow2<Int?>
