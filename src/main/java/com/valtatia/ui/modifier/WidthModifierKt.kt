/*
 * Builder extensions that append a WidthModifier to a ValtatiaModifier chain, storing a Dp width
 * as its raw float value.
 */
@file:JvmName("WidthModifierKt")

package com.valtatia.ui.modifier

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.annotation.RestrictTo
import androidx.compose.ui.unit.Dp
import com.valtatia.ui.modifier.DimensionModifier.Type

fun ValtatiaModifier.width(width: Dp) = then(WidthModifier(Type.EXACT_DP, width.value))

fun ValtatiaModifier.fillMaxWidth(fraction: Float = 1.0f) = then(WidthModifier(Type.FILL, fraction))

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun ValtatiaModifier.width(width: IntrinsicSize) =
    if (width == IntrinsicSize.Min) {
        then(WidthModifier(Type.INTRINSIC_MIN, 0f))
    } else {
        then(WidthModifier(Type.INTRINSIC_MAX, 0f))
    }
