/*
 * Chain-style helpers that append a BorderModifier to an existing ValtatiaModifier.
 */
@file:JvmName("BorderModifierKt")

package com.valtatia.ui.modifier

import androidx.compose.ui.graphics.Color
import com.valtatia.ui.graphics.Shape

/**
 * Omitting shape falls back to RectangleShape through the constructor default.
 */
fun ValtatiaModifier.border(width: Float, color: Color): ValtatiaModifier = then(BorderModifier(width, color))
fun ValtatiaModifier.border(width: Float, color: Color, shape: Shape): ValtatiaModifier = then(BorderModifier(width, color, shape))
