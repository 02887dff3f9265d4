package com.valtatia.ui.graphics

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a Color as one number, its packed value, so colour space and alpha survive the trip.
 */
internal object ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "androidx.compose.ui.graphics.Color",
        PrimitiveKind.LONG,
    )

    /**
     * toULong keeps every bit of the long, so negative numbers on the wire restore the same
     * colour.
     */
    override fun deserialize(decoder: Decoder): Color = Color(decoder.decodeLong().toULong())

    override fun serialize(encoder: Encoder, value: Color) {
        // The packed value is a ULong; toLong keeps its bits, so the number sent may be negative.
        encoder.encodeLong(value.value.toLong())
    }
}
