package com.valtatia.ui.data

import kotlinx.serialization.Serializable

/**
 * The messages a host sends to a client; each encodes with its type, so a client decodes any of
 * them as a [UiProtocol].
 */
@Serializable
sealed interface UiProtocol
