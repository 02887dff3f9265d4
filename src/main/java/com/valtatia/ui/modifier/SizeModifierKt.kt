/*
 * Size shortcuts that chain a width step and then a height step, using either paired values or a
 * single shared value.
 */
package com.valtatia.ui.modifier

import androidx.compose.ui.unit.Dp

fun ValtatiaModifier.size(width: Dp, height: Dp): ValtatiaModifier {
    return this.width(width).height(height)
}

/**
 * In the square case one value feeds both dimensions, so 48.dp gives a width of 48 and a height of
 * 48.
 */
fun ValtatiaModifier.size(size: Dp): ValtatiaModifier {
    return this.width(size).height(size)
}

fun ValtatiaModifier.fillMaxSize(fraction: Float = 1f): ValtatiaModifier {
    return this.fillMaxWidth(fraction).fillMaxHeight(fraction)
}

fun ValtatiaModifier.wrapContentSize(): ValtatiaModifier {
    return this.then(WidthModifier(DimensionModifier.Type.WRAP, 1f)).then(HeightModifier(DimensionModifier.Type.WRAP, 1f))
}
