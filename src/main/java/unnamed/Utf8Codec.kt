/*
 * A BodyDecoder implementation that adds no members of its own.
 */
package unnamed

class Utf8Codec : BodyDecoder
