package com.valtatia.ui.actions

import androidx.compose.runtime.Immutable
import com.valtatia.transport.PayloadDecoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Base type for events emitted by rendered Valtatia components.
 */
@Serializable
@Immutable
public sealed interface ValtatiaAction {
    /**
     * Implementing the decoder as the companion lets callers pass `ValtatiaAction` itself where a
     * `PayloadDecoder<ValtatiaAction>` is expected; decoding fails for payloads naming an
     * unregistered subtype.
     */
    public companion object : PayloadDecoder<ValtatiaAction> {
        // Decodes through the polymorphic serializer generated for this sealed hierarchy.
        override fun Json.decodePayload(element: JsonElement): ValtatiaAction =
            decodeFromJsonElement(serializer(), element)
    }
}
