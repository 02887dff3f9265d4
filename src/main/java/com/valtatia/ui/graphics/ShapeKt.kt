package com.valtatia.ui.graphics

import androidx.compose.ui.unit.Dp

/** Builds a [RoundedCornerShape] with uniform [size] corners. */
public fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(CornerSize(size))

/** Builds a [RoundedCornerShape] with per-corner [Dp] radii. */
public fun RoundedCornerShape(
    topStart: Dp,
    topEnd: Dp,
    bottomStart: Dp,
    bottomEnd: Dp,
): RoundedCornerShape =
    RoundedCornerShape(
        topStart = CornerSize(topStart),
        topEnd = CornerSize(topEnd),
        bottomStart = CornerSize(bottomStart),
        bottomEnd = CornerSize(bottomEnd),
    )

/** Builds a [RoundedCornerShape] with uniform [pixels] corners. */
public fun RoundedCornerShape(pixels: Float): RoundedCornerShape = RoundedCornerShape(CornerSize(pixels))

/** Builds a [RoundedCornerShape] with uniform [percentage] corners. */
public fun RoundedCornerShape(percentage: Int): RoundedCornerShape = RoundedCornerShape(CornerSize(percentage))

/** Builds a [CornerSize] of [size] (rendered as device-independent pixels). */
public fun CornerSize(size: Dp): CornerSize = CornerSize(size, CornerSize.Type.Dp)

/** Builds a [CornerSize] of [pixels] (rendered as raw pixels). */
public fun CornerSize(pixels: Float): CornerSize = CornerSize(pixels, CornerSize.Type.Px)

/** Builds a [CornerSize] of [percent]. */
public fun CornerSize(percent: Int): CornerSize = CornerSize(percent, CornerSize.Type.Percent)
