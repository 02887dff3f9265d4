/*
 * Converts a Compose ImageVector into plain serializable data and back again. toVectorIcon walks
 * the vector's node tree and turns each path's commands into one SVG path string. toComposeUi
 * parses those strings back with addPathNodes and rebuilds the vector. Only a path's data, solid
 * fill and fill alpha are carried, and a group adds nothing but its paths.
 */
package com.valtatia.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.Dp
import com.valtatia.ui.unit.DpSerializer
import kotlinx.serialization.Serializable

/**
 * A serializable copy of a Compose [ImageVector]: its size, viewport and the filled paths that
 * draw it, with nested groups flattened.
 */
@Serializable
@Immutable
data class VectorIcon(
    val name: String,
    @Serializable(with = DpSerializer::class) val defaultWidth: Dp,
    @Serializable(with = DpSerializer::class) val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val paths: List<Path>,
) {
    /** One path as SVG path text, filled with [fill] (none when null) at [fillAlpha]. */
    @Serializable
    @Immutable
    data class Path(
        val pathData: String,
        @Serializable(with = ColorSerializer::class) val fill: Color? = null,
        val fillAlpha: Float = 1f,
    )

    /** The Compose vector that draws this icon. */
    fun toComposeUi(): ImageVector =
        ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight).apply {
            /**
             * Each string is parsed back into path nodes, and a null fill passes no brush. For
             * example, Path("M0.0,0.0 L24.0,0.0 Z", Color.Red, 0.5f) adds one path filled with
             * SolidColor(Color.Red) at alpha 0.5.
             */
            paths.forEach { addPath(addPathNodes(it.pathData), fill = it.fill?.let(::SolidColor), fillAlpha = it.fillAlpha) }
        }.build()
}

/** Copies this vector's paths, in drawing order, into a [VectorIcon]. */
fun ImageVector.toVectorIcon(): VectorIcon =
    VectorIcon(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, root.paths())

/**
 * A group contributes its children's paths in drawing order, recursing through nested groups, and
 * a path becomes one entry whose commands are joined by spaces. A fill that is not a SolidColor
 * becomes null. For example, MoveTo(0,0), LineTo(24,0), Close gives "M0.0,0.0 L24.0,0.0 Z".
 */
private fun VectorNode.paths(): List<VectorIcon.Path> = when (this) {
    is VectorGroup -> flatMap { it.paths() }
    is VectorPath -> listOf(
        VectorIcon.Path(pathData.joinToString(" ") { it.toSvg() }, (fill as? SolidColor)?.value, fillAlpha)
    )
}

/**
 * SVG arc flags are written as 0 or 1, not as true or false.
 */
private fun Boolean.flag() = if (this) 1 else 0

/**
 * Absolute commands take upper-case letters and relative ones lower-case, as SVG does. Numbers
 * print through Kotlin's Float toString, so MoveTo(12f, 2f) gives "M12.0,2.0", which addPathNodes
 * reads back.
 */
private fun PathNode.toSvg(): String = when (this) {
    // Close is a single object, so it is matched by equality rather than by type, and it ends the
    // current subpath.
    PathNode.Close -> "Z"
    is PathNode.MoveTo -> "M$x,$y"
    is PathNode.RelativeMoveTo -> "m$dx,$dy"
    is PathNode.LineTo -> "L$x,$y"
    is PathNode.RelativeLineTo -> "l$dx,$dy"
    is PathNode.HorizontalTo -> "H$x"
    is PathNode.RelativeHorizontalTo -> "h$dx"
    is PathNode.VerticalTo -> "V$y"
    is PathNode.RelativeVerticalTo -> "v$dy"
    is PathNode.CurveTo -> "C$x1,$y1 $x2,$y2 $x3,$y3"
    is PathNode.RelativeCurveTo -> "c$dx1,$dy1 $dx2,$dy2 $dx3,$dy3"
    is PathNode.ReflectiveCurveTo -> "S$x1,$y1 $x2,$y2"
    is PathNode.RelativeReflectiveCurveTo -> "s$dx1,$dy1 $dx2,$dy2"
    is PathNode.QuadTo -> "Q$x1,$y1 $x2,$y2"
    is PathNode.RelativeQuadTo -> "q$dx1,$dy1 $dx2,$dy2"
    is PathNode.ReflectiveQuadTo -> "T$x,$y"
    is PathNode.RelativeReflectiveQuadTo -> "t$dx,$dy"
    is PathNode.ArcTo -> "A$horizontalEllipseRadius,$verticalEllipseRadius $theta " +
        "${isMoreThanHalf.flag()},${isPositiveArc.flag()} $arcStartX,$arcStartY"
    is PathNode.RelativeArcTo -> "a$horizontalEllipseRadius,$verticalEllipseRadius $theta " +
        "${isMoreThanHalf.flag()},${isPositiveArc.flag()} $arcStartDx,$arcStartDy"
}
