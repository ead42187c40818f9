@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Finds the deserializer for [klassName], or throws if that subtype is not registered.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicDecoderOrThrow(
    decoder: CompositeDecoder,
    klassName: String?
): DeserializationStrategy<T> =
    findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)

/**
 * Finds the serializer for the class of [value], or throws if that subtype is not registered.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicEncoderOrThrow(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> =
    findPolymorphicSerializerOrNull(encoder, value) ?: throwSubtypeNotRegistered(value::class, baseClass)
