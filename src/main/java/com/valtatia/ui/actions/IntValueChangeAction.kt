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
 * An omitted value decodes and constructs as zero.
 */
@Serializable
@Immutable
data class IntValueChangeAction(
    val identifier: String,
    val value: Int = 0,
) : ValtatiaAction

/**
 * Creates and remembers an [IntValueChangeAction] that can be observed by other parts of the app.
 *
 * Events for this action are received through the current [ValtatiaActionObserver].
 *
 * @param onValueChange Callback to be called with the new value when this action is triggered.
 *
 * @return an [IntValueChangeAction] instance that can be passed to a child action.
 */
@Composable
fun intValueChangeAction(onValueChange: (Int) -> Unit): IntValueChangeAction {
  // Keys events to this call site, so two instances in one composition never receive each other's
  // values.
  val compositionKey = "onIntValueChange_${currentCompositeKeyHashCode}"

  // Lets the running collector always call the latest callback without restarting the effect on
  // recomposition.
  val updatedOnValueChange by rememberUpdatedState(onValueChange)

  val actionObserver = LocalValtatiaActionObserver.current

  LaunchedEffect(compositionKey) {
    actionObserver.events
      .filterIsInstance<IntValueChangeAction>()
      .filter { it.identifier == compositionKey }
      .collect { updatedOnValueChange(it.value) }
  }

  // The action carries only the key, not the callback, so any holder can trigger it and the event
  // is routed back through the observer to this call site.
  return remember(compositionKey) { IntValueChangeAction(compositionKey) }
}
