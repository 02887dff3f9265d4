/*
 * A serializable UiProtocol message that carries a single Boolean dark-mode flag.
 */
package com.valtatia.ui.data

import kotlinx.serialization.Serializable

@Serializable
data class DarkModeChange(val darkMode: Boolean) : UiProtocol
