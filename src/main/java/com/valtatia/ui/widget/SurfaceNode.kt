package com.valtatia.ui.widget

import androidx.compose.ui.graphics.Color
import com.valtatia.ui.graphics.ColorSerializer
import com.valtatia.ui.layout.LayoutNode
import kotlinx.serialization.Serializable

/** A node that fills its bounds with [color] and draws its content in [contentColor]. */
@Serializable
class SurfaceNode : LayoutNode() {
    /**
     * Both colors start Unspecified until a setter runs.
     */
    @Serializable(with = ColorSerializer::class)
    var color: Color = Color.Unspecified
        private set

    @Serializable(with = ColorSerializer::class)
    var contentColor: Color = Color.Unspecified
        private set

    /**
     * Writes come only through these setters, because the private set keeps callers from changing
     * a color without raising changed.
     */
    fun setColor(value: Color) {
        color = value
        changed = true
    }

    fun setContentColor(value: Color) {
        contentColor = value
        changed = true
    }
}
