/*
 * Builds a serializable float-change action whose identifier comes from the caller's composition
 * position. The composable then routes observer events carrying that identifier to the newest
 * callback, so one action instance links a UI event to its handler.
 */
package com.valtatia.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class FloatValueChangeAction(
    val identifier: String,
    val value: Float = 0f
) : ValtatiaAction

@Composable
fun floatValueChangeAction(onValueChange: (Float) -> Unit): FloatValueChangeAction {
    // The key hash varies with position in the composition, so separate call sites get separate
    // identifiers.
    val identifier = "onFloatValueChange_$currentCompositeKeyHashCode"
    // Lets the running collector call the newest lambda without restarting the effect.
    val updatedOnValueChange by rememberUpdatedState(onValueChange)
    val actionObserver = LocalValtatiaActionObserver.current
    // Forward only the events addressed to this composition's action to the latest callback.
    LaunchedEffect(identifier) {
        actionObserver.events.filterIsInstance<FloatValueChangeAction>()
            .filter { event -> event.identifier == identifier }
            .collect { event -> updatedOnValueChange(event.value) }
    }
    // Keyed on the identifier, so recomposition returns the same instance.
    return remember(identifier) {
        FloatValueChangeAction(identifier)
    }
}
