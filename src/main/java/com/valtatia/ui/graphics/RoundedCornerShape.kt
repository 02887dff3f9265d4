package com.valtatia.ui.graphics

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/** A rectangle with its four corners rounded by their own [CornerSize]s. */
@Serializable
@Immutable
data class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomStart: CornerSize,
    val bottomEnd: CornerSize,
) : Shape {
    /** All four corners of [size]. */
    constructor(size: CornerSize) : this(size, size, size, size)

    /**
     * Named arguments, since Compose lists bottomEnd before bottomStart while this class does the
     * reverse.
     */
    override fun toComposeUi(): androidx.compose.ui.graphics.Shape =
        androidx.compose.foundation.shape.RoundedCornerShape(
            topStart = topStart.toComposeUi(),
            topEnd = topEnd.toComposeUi(),
            bottomEnd = bottomEnd.toComposeUi(),
            bottomStart = bottomStart.toComposeUi(),
        )
}

/** A rectangle with square corners. */
@Serializable
@Immutable
data object RectangleShape : Shape {
    /**
     * A data object, so a decoded instance equals this one and it encodes with no fields.
     */
    override fun toComposeUi(): androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** A fully rounded shape: a circle on a square, a pill on a rectangle. */
val CircleShape: RoundedCornerShape = RoundedCornerShape(ShapeDefaults.CornerFull)
