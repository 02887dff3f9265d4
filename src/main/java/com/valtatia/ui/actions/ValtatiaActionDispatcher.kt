package com.valtatia.ui.actions

/**
 * Sends a [ValtatiaAction] to whoever observes this dispatcher.
 */
public interface ValtatiaActionDispatcher {
    /**
     * Suspends while observers are backed up; call from a coroutine.
     */
    public suspend fun dispatch(action: ValtatiaAction)
}
