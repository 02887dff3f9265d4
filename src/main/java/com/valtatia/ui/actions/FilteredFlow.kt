package com.valtatia.ui.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows an untyped flow to ValtatiaAction values; each collection starts a new collection of the
 * upstream flow.
 */
class FilteredFlow(private val flow: Flow<Any>) : Flow<ValtatiaAction> {
    override suspend fun collect(collector: FlowCollector<ValtatiaAction>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }
}
