/*
 * Serializable vertical-scroll element that stores only its two flags and creates the scroll
 * position during composition.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valtatia.annotations.ValtatiaSerializer

import kotlinx.serialization.Serializable

@Serializable
@ValtatiaSerializer
internal class VerticalScrollModifier(
    val enabled: Boolean = true,
    val reverseScrolling: Boolean = false
): ValtatiaModifier.Element {
    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        // The scroll offset lives in remembered composition state rather than in the serialized
        // element, so it survives recomposition.
        val scrollState = rememberScrollState()
        return then.verticalScroll(scrollState, enabled = enabled, reverseScrolling = reverseScrolling)
    }
}
