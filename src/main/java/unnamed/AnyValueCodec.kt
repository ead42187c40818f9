/*
 * Declares AnyValueCodec as a Flow2 implementation over nullable Any values.
 */
package unnamed

class AnyValueCodec() : Flow2<Any?>
