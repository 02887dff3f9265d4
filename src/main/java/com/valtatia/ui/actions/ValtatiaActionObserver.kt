package com.valtatia.ui.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Public consumer view of [ValtatiaActionController.events].
 *
 * Unlike [ValtatiaActionController], this cannot emit actions into the bus. Use it when
 * an API should subscribe to actions but should not become one of the `dispatch` callers.
 */
public interface ValtatiaActionObserver {
    /**
     * Collectors see only actions dispatched after they start collecting, when backed by the
     * controller.
     */
    public val events: Flow<ValtatiaAction>

    /** Observer whose [events] never emit. */
    public companion object NoOp : ValtatiaActionObserver {
        // Completes immediately, so a collector returns without suspending.
        override val events: Flow<ValtatiaAction> = emptyFlow()
    }
}
