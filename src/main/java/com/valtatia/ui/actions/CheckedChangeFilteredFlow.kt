package com.valtatia.ui.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the CheckedChangeAction items of the source.
 */
class CheckedChangeFilteredFlow(
    private val source: Flow<ValtatiaAction>
) : Flow<CheckedChangeAction> {
    /**
     * Collects the source afresh on each call, so every collector of this flow starts its own
     * upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<CheckedChangeAction>) {
        source.collect(FlowCollector { value ->
            if (value is CheckedChangeAction) {
                // Items of other action types are dropped without being emitted.
                collector.emit(value)
            }
        })
    }
}
