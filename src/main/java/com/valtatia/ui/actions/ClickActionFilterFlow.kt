package com.valtatia.ui.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream is untyped, so this narrows it to ClickAction; other values are dropped silently, not
 * treated as errors.
 */
class ClickActionFilterFlow(
    private val upstream: Flow<*>
): Flow<ClickAction> {
    override suspend fun collect(collector: FlowCollector<ClickAction>) {
        // Pass on only the upstream values that are ClickAction instances
        upstream.collect { value ->
            if (value is ClickAction) {
                collector.emit(value)
            }
        }
    }

}
