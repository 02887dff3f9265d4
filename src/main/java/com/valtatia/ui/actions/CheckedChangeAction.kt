/*
 * Pairs a serializable checked-change action with a composable that creates one and forwards
 * matching events from the current action observer to a callback. The shared identifier links the
 * returned action to its listener.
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
data class CheckedChangeAction(
    val identifier: String,
    val checked: Boolean = false
) : ValtatiaAction

/** Creates a [CheckedChangeAction] that calls [onCheckedChange] for matching checked-change events. */
@Composable
fun checkedChangeAction(key: Any? = null, onCheckedChange: (Boolean) -> Unit): CheckedChangeAction {
    // Without a key, the composite key hash ties the identifier to this call's position in the
    // composition.
    val identifier = "onCheckedChange_${key ?: currentCompositeKeyHashCode}"
    // Keeps the latest callback without restarting the collector.
    val callbackState by rememberUpdatedState(onCheckedChange)
    val actionObserver = LocalValtatiaActionObserver.current

    // Listen for checked-change events with this identifier
    LaunchedEffect(identifier) {
        actionObserver
            .events
            .filterIsInstance<CheckedChangeAction>()
            .filter { it.identifier == identifier }
            .collect { action -> callbackState(action.checked) }
    }

    // Remembered per identifier, so recompositions return the same instance, with checked at its
    // default false.
    return remember(identifier) { CheckedChangeAction(identifier) }
}
