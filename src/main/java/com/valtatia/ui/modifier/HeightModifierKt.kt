/*
 * Builder extensions that append a HeightModifier to a ValtatiaModifier chain through then,
 * storing each argument as a type and a float.
 */
@file:JvmName("HeightModifierKt")

package com.valtatia.ui.modifier

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.Dp

/**
 * Only the Dp's float survives, so 16.dp is stored as 16f.
 */
fun ValtatiaModifier.height(height: Dp): ValtatiaModifier = then(
    HeightModifier(DimensionModifier.Type.EXACT_DP, height.value)
)

fun ValtatiaModifier.fillMaxHeight(fraction: Float = 1f): ValtatiaModifier = then(
    HeightModifier(DimensionModifier.Type.FILL, fraction)
)

/**
 * Any IntrinsicSize other than Min becomes INTRINSIC_MAX, and the unused float is stored as 0.
 */
fun ValtatiaModifier.height(height: IntrinsicSize): ValtatiaModifier = if (height == IntrinsicSize.Min) {
    then(
        HeightModifier(DimensionModifier.Type.INTRINSIC_MIN, 0f)
    )
} else {
    then(
        HeightModifier(DimensionModifier.Type.INTRINSIC_MAX, 0f)
    )
}
