package com.valtatia.ui.actions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [ValtatiaAction]s and drops the rest.
 */
internal class FilterIsInstanceCollector(
    private val collector: FlowCollector<ValtatiaAction>
) : FlowCollector<Any> {
    /**
     * Any other value is dropped without error, so one stray emission never fails the flow.
     */
    override suspend fun emit(value: Any) {
        if (value is ValtatiaAction) collector.emit(value)
    }
}
