package com.valtatia.transport

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Decodes an incoming payload into a [T]; a transport calls it on each JSON element it receives.
 */
interface PayloadDecoder<T> {
    /**
     * An extension on Json, so decoding uses the caller's configuration and serializers module.
     */
    fun Json.decodePayload(element: JsonElement): T
}
