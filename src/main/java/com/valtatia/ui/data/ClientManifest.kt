/*
 * A serializable UiProtocol message that bundles a theme, a LayoutNodeSerialization value and a
 * set of plugin infos.
 */
package com.valtatia.ui.data

import androidx.compose.runtime.Immutable
import com.valtatia.ui.PluginInfo
import com.valtatia.ui.theme.ValtatiaTheme
import kotlinx.serialization.Serializable

/**
 * Marks the manifest as unchanging once built; the set drops plugins that are equal.
 */
@Immutable
@Serializable
data class ClientManifest(
    val theme: ValtatiaTheme,
    val layoutNodeSerialization: LayoutNodeSerialization,
    val availablePlugins: Set<PluginInfo>
) : UiProtocol
