/*
 * Binds value updates to a composable: valueChangeAction returns an action tagged with an
 * identifier and, while composed, collects matching actions from the ambient observer and passes
 * their values to the newest callback.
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

/**
 * Value update bound to [identifier].
 */
@Serializable
@Immutable
public data class ValueChangeAction(
    public val identifier: String,
    public val value: String = "",
) : ValtatiaAction

@Composable
fun valueChangeAction(onValueChange: (String) -> Unit): ValueChangeAction {
    // Derived from this call's position in composition, so calls at different positions usually
    // get different tags and the filter below skips other callers' actions.
    val identifier = "onValueChange_${currentCompositeKeyHashCode}"

    // Keeps the latest callback available to the long-running effect below
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    val actionObserver = LocalValtatiaActionObserver.current

    // Keyed only on identifier, so a new callback does not restart collection.
    LaunchedEffect(identifier) {
        actionObserver.events
            .filterIsInstance<ValueChangeAction>()
            .filter { it.identifier == identifier }
            .collect { currentOnValueChange(it.value) }
    }

    return remember(identifier) { ValueChangeAction(identifier) }
}
