package com.valtatia.ui.graphics

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Declarative shape descriptor that is resolved into a Compose
 * [androidx.compose.ui.graphics.Shape] through [toComposeUi].
 */
@Serializable
@Immutable
public sealed interface Shape {
    /** Converts the descriptor into a Compose [androidx.compose.ui.graphics.Shape]. */
    public fun toComposeUi(): androidx.compose.ui.graphics.Shape
}
