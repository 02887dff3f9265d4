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
 * Click action.
 *
 * This action is non-parametrized and only contains an identifier.
 *
 * @property identifier The identifier of the clicked element.
 */
@Serializable
@Immutable
data class ClickAction(val identifier: String) : ValtatiaAction

@Composable
fun clickAction(key: Any? = null, onClick: () -> Unit): ClickAction {
    // Without an explicit key, the position in the composition identifies the action
    val identifier = "click_${key ?: currentCompositeKeyHashCode}"
    // The event collector is started once per identifier, so it reads the newest onClick through
    // this state instead of capturing a stale lambda.
    val latestOnClick by rememberUpdatedState(onClick)
    val actionObserver = LocalValtatiaActionObserver.current

    // A new identifier cancels the old collector and starts another filtered on the new value.
    LaunchedEffect(identifier) {
        actionObserver.events
            .filterIsInstance<ClickAction>()
            .filter { it.identifier == identifier }
            .collect { latestOnClick() }
    }

    // Keyed on identifier so the returned action matches the events this collector accepts.
    return remember(identifier) {
        ClickAction(identifier = identifier)
    }
}
