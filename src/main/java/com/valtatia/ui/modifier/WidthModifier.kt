/*
 * Turns a serializable width setting, a DimensionModifier type plus a float value, into the
 * matching Compose width modifier appended to the given chain. The RowScope overload handles
 * WEIGHT itself and passes every other type to the plain mapping.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtatia.annotations.ValtatiaSerializer
import com.valtatia.ui.modifier.DimensionModifier.Type
import kotlinx.serialization.Serializable

@Serializable
@ValtatiaSerializer
class WidthModifier(
    val type: DimensionModifier.Type,
    val value: Float
) : ValtatiaModifier.Element {

    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        // Types without a branch, WEIGHT included, return the chain unchanged, so a weight outside
        // a row has no effect.
        return when (type) {
            Type.FILL -> then.fillMaxWidth(value)
            Type.WRAP -> then.wrapContentWidth()
            Type.EXACT_DP -> then.width(value.dp)
            Type.INTRINSIC_MIN -> then.width(IntrinsicSize.Min)
            Type.INTRINSIC_MAX -> then.width(IntrinsicSize.Max)
            else -> then
        }
    }

    @Composable
    override fun RowScope.toComposeUi(then: Modifier): Modifier {
        return if (type == Type.WEIGHT) {
            // Weight is only callable in RowScope; a value of 2f takes twice the leftover width of
            // a 1f sibling.
            then.weight(value)
        } else {
            toComposeUi(then)
        }
    }
}
