/*
 * Serializable modifier element that becomes a Compose clickable; each tap launches a coroutine
 * that hands the stored action to the dispatcher read from composition locals.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.valtatia.annotations.ValtatiaSerializer
import com.valtatia.ui.actions.ClickAction
import com.valtatia.ui.actions.LocalValtatiaActionDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

@ValtatiaSerializer
@Serializable
class ClickableModifier(
    val action: ClickAction,
    val enabled: Boolean = true,
) : ValtatiaModifier.Element {
    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        // The remembered scope outlives recompositions, so a suspending dispatch can run from the
        // non-suspending onClick callback.
        val scope = rememberCoroutineScope()
        val eventDispatcher = LocalValtatiaActionDispatcher.current

        // When disabled, taps are ignored.
        return then.clickable(enabled = enabled, onClick = {
            scope.launch { eventDispatcher.dispatch(action) }
        })
    }
}
