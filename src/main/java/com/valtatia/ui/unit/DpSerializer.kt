/*
 * Stores a Compose Dp as a bare float primitive through kotlinx.serialization: encoding writes the
 * dp number, and decoding wraps the read float back into a Dp.
 */
package com.valtatia.ui.unit

import androidx.compose.ui.unit.Dp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class DpSerializer : KSerializer<Dp> {
    /**
     * The FLOAT kind makes formats emit a plain number instead of an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "androidx.compose.ui.unit.Dp",
        PrimitiveKind.FLOAT,
    )

    override fun deserialize(decoder: Decoder): Dp {
        return Dp(decoder.decodeFloat())
    }

    override fun serialize(encoder: Encoder, value: Dp) {
        encoder.encodeFloat(value.value)
    }
}
