/*
 * Broadcasts each dispatched action to all collectors currently subscribed to events, with one
 * flow serving both roles.
 */
package com.valtatia.ui.actions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Action bus that both dispatches actions and exposes them as [events].
 */
public class ValtatiaActionController : ValtatiaActionDispatcher, ValtatiaActionObserver {

    /**
     * With no replay, actions dispatched while nobody collects are lost, and dispatch suspends
     * only once a collector lags more than 20 actions behind.
     */
    private val _events = MutableSharedFlow<ValtatiaAction>(
        replay = 0,
        extraBufferCapacity = 20,
    )

    override val events: SharedFlow<ValtatiaAction>
        get() = _events.asSharedFlow()

    override suspend fun dispatch(action: ValtatiaAction) {
        _events.emit(action)
    }
}
