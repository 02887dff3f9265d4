/*
 * Turns a serializable height setting, a type plus one float, into Compose height modifiers
 * chained after the given modifier. The plain overload covers the sizing types, and the
 * ColumnScope overload adds weight before falling back to it.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valtatia.annotations.ValtatiaSerializer

import kotlinx.serialization.Serializable

@ValtatiaSerializer
@Serializable
class HeightModifier(
    val type: DimensionModifier.Type,
    val value: Float
) : ValtatiaModifier.Element {
    /**
     * Types with no plain mapping, such as WEIGHT outside a column, return then unchanged.
     */
    @Composable
    override fun toComposeUi(then: Modifier): Modifier = when (type) {
        DimensionModifier.Type.EXACT_DP -> then.height(value.dp)
        // Here value is the fraction of the maximum height, so 0.5 fills half.
        DimensionModifier.Type.FILL -> then.fillMaxHeight(value)
        // Intrinsic types ignore value.
        DimensionModifier.Type.INTRINSIC_MIN -> then.height(IntrinsicSize.Min)
        DimensionModifier.Type.INTRINSIC_MAX -> then.height(IntrinsicSize.Max)
        DimensionModifier.Type.WRAP -> then.wrapContentHeight()
        else -> then
    }

    /**
     * Weight is only available in ColumnScope, so WEIGHT is resolved here.
     */
    @Composable
    override fun ColumnScope.toComposeUi(then: Modifier): Modifier = if (type == DimensionModifier.Type.WEIGHT) {
        then.weight(value)
    } else {
        // Every other type goes through the plain overload.
        toComposeUi(then)
    }
}
