/*
 * Holds a plugin's id, title and optional icon as an immutable, serializable value; the secondary
 * constructor accepts an ImageVector instead.
 */
package com.valtatia.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector
import com.valtatia.ui.graphics.VectorIcon
import com.valtatia.ui.graphics.toVectorIcon
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PluginInfo(
    val pluginId: String,
    val title: String,
    val icon: VectorIcon? = null
) {

    /**
     * Converts the ImageVector with toVectorIcon, because the primary constructor stores only
     * VectorIcon.
     */
    constructor(
        pluginId: String,
        title: String,
        icon: ImageVector
    ) : this(
        pluginId = pluginId,
        title = title,
        icon = icon.toVectorIcon()
    )
}
