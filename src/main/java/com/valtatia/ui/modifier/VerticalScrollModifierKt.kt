/*
 * Builder extension that appends a VerticalScrollModifier, with the same defaults as the element:
 * enabled and not reversed.
 */
package com.valtatia.ui.modifier

fun ValtatiaModifier.verticalScroll(
    enabled: Boolean = true,
    reverseScrolling: Boolean = false
): ValtatiaModifier = this.then(VerticalScrollModifier(enabled, reverseScrolling))
