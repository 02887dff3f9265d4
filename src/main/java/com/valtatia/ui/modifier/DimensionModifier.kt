package com.valtatia.ui.modifier

import kotlinx.serialization.Serializable

/** Shared vocabulary of [WidthModifier] and [HeightModifier]. */
object DimensionModifier {
    /** How a dimension element reads its value. */
    @Serializable
    enum class Type { EXACT_DP, FILL, WRAP, INTRINSIC_MIN, INTRINSIC_MAX, WEIGHT }
}
