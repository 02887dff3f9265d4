/*
 * Chains a Modifier conditionally, either applying a block or returning the receiver unchanged, or
 * choosing between two blocks.
 */
package com.valtatia.ui.util

import androidx.compose.ui.Modifier

inline fun Modifier.thenIf(predicate: Boolean, block: Modifier.() -> Modifier) : Modifier {
    return if (predicate) block() else this
}

inline fun Modifier.thenIfElse(predicate: Boolean, ifTrue: Modifier.() -> Modifier, ifFalse: Modifier.() -> Modifier) : Modifier {
    return if (predicate) ifTrue() else ifFalse()
}
