/*
 * A serializable UiProtocol message with no payload; as a data object it has one shared instance.
 */
package com.valtatia.ui.data

import kotlinx.serialization.Serializable

@Serializable
data object ClearPlugin : UiProtocol
