/*
 * Builder extension that appends a RotateModifier with the given degrees to the chain.
 */
package com.valtatia.ui.modifier

fun ValtatiaModifier.rotate(degrees: Float): ValtatiaModifier {
    return this.then(RotateModifier(degrees))
}
