/*
 * Singly linked node chaining AbstractKotlinType values; a null next ends the chain.
 */
package unnamed

class TypeNode(
    val type: AbstractKotlinType,
    val next: TypeNode?,
)
