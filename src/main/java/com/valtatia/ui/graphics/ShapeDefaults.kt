package com.valtatia.ui.graphics

import androidx.compose.ui.unit.dp

/** Default shape tokens. */
public object ShapeDefaults {
    /** A [CornerSize] of 100%. */
    internal val CornerFull: CornerSize = CornerSize(100)

    /** Default 8dp corner radius. */
    internal val Small: RoundedCornerShape = RoundedCornerShape(8.dp)
}
