package com.valtatia.ui.actions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where the action factories ([clickAction], [checkedChangeAction], ...) listen for actions; the
 * host provides its [ValtatiaActionController]. With none provided no action ever arrives.
 */
val LocalValtatiaActionObserver: ProvidableCompositionLocal<ValtatiaActionObserver> =
    staticCompositionLocalOf { ValtatiaActionObserver.NoOp }

/**
 * Where a client's rendered elements send their actions, e.g. a [ValtatiaActionController].
 */
val LocalValtatiaActionDispatcher: ProvidableCompositionLocal<ValtatiaActionDispatcher> =
    staticCompositionLocalOf { error("No ValtatiaActionDispatcher provided: provide one with LocalValtatiaActionDispatcher") }
