package com.valtatia.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.serialization.Serializable

/**
 * The size of one corner: [value] read as dp, pixels or a percentage of the shape, as [type] says.
 */
@Serializable
@Immutable
data class CornerSize(val value: Float, val type: Type) {
    /**
     * For whole percentages, e.g. CornerSize(50, Type.Percent) for half the shape.
     */
    constructor(percent: Int, type: Type) : this(percent.toFloat(), type)

    @Serializable
    enum class Type { Dp, Px, Percent }

    /** The Compose corner of the same kind. */
    fun toComposeUi(): androidx.compose.foundation.shape.CornerSize = when (type) {
        Type.Dp -> androidx.compose.foundation.shape.CornerSize(value.dp)
        // The value is taken as pixels, unscaled by density.
        Type.Px -> androidx.compose.foundation.shape.CornerSize(value)
        // Compose takes whole percentages, so the fraction is dropped: 12.7 becomes 12.
        Type.Percent -> androidx.compose.foundation.shape.CornerSize(value.toInt())
    }
}

/** A corner of [size] dp read as [type]; a function, as a constructor of a Dp would clash with the Float one. */
fun CornerSize(size: Dp, type: CornerSize.Type): CornerSize = CornerSize(size.value, type)
