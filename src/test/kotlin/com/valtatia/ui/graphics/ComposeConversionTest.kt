/*
 * Checks that the library's shapes, button shape pairs and arrangements convert to the matching
 * Compose values, using Compose's own equality.
 */
package com.valtatia.ui.graphics

import androidx.compose.ui.unit.dp
import com.valtatia.ui.layout.Arrangement
import com.valtatia.ui.layout.toComposeUi
import com.valtatia.ui.widget.ButtonShapes
import com.valtatia.ui.widget.IconButtonShapes
import kotlin.test.Test
import kotlin.test.assertEquals
import androidx.compose.foundation.layout.Arrangement as ComposeArrangement
import androidx.compose.foundation.shape.RoundedCornerShape as ComposeRoundedCornerShape

class ComposeConversionTest {
    @Test
    fun shapesConvertToTheComposeShapesTheyName() {
        assertEquals(ComposeRoundedCornerShape(4.dp), RoundedCornerShape(4.dp).toComposeUi())
        // The constructors take the corners in different orders; the conversion matches corners by
        // name, not by position.
        assertEquals(
            ComposeRoundedCornerShape(topStart = 1.dp, topEnd = 2.dp, bottomEnd = 4.dp, bottomStart = 3.dp),
            RoundedCornerShape(topStart = 1.dp, topEnd = 2.dp, bottomStart = 3.dp, bottomEnd = 4.dp).toComposeUi(),
        )
        // In Compose, the Float form is in pixels and the Int form is a percentage, and the
        // conversion keeps each unit.
        assertEquals(ComposeRoundedCornerShape(3f), RoundedCornerShape(3f).toComposeUi())
        assertEquals(ComposeRoundedCornerShape(50), RoundedCornerShape(50).toComposeUi())
        assertEquals(androidx.compose.ui.graphics.RectangleShape, RectangleShape.toComposeUi())
        // A circle becomes 100 percent rounded corners.
        assertEquals(ComposeRoundedCornerShape(100), CircleShape.toComposeUi())
        val pressed = ComposeRoundedCornerShape(8.dp)
        // The default shapes convert to a fully rounded shape with an 8dp pressed shape.
        assertEquals(androidx.compose.material3.ButtonShapes(ComposeRoundedCornerShape(100), pressed), ButtonShapes().toComposeUi())
        assertEquals(androidx.compose.material3.IconButtonShapes(ComposeRoundedCornerShape(100), pressed), IconButtonShapes().toComposeUi())
        // With explicit arguments, the first becomes the shape and the second becomes the pressed
        // shape.
        assertEquals(
            androidx.compose.material3.ButtonShapes(pressed, ComposeRoundedCornerShape(100)),
            ButtonShapes(RoundedCornerShape(8.dp), CircleShape).toComposeUi(),
        )
    }

    @Test
    fun arrangementsConvertOnEachAxis() {
        // These arrangements work on either axis; Start and End are checked only horizontally, and
        // Top and Bottom only vertically.
        val both = listOf(Arrangement.Center, Arrangement.SpaceBetween, Arrangement.SpaceAround, Arrangement.SpaceEvenly, Arrangement.spacedBy(4.dp))
        val composeBoth = listOf(ComposeArrangement.Center, ComposeArrangement.SpaceBetween, ComposeArrangement.SpaceAround, ComposeArrangement.SpaceEvenly, ComposeArrangement.spacedBy(4.dp))
        assertEquals(
            listOf(ComposeArrangement.Start, ComposeArrangement.End) + composeBoth,
            (listOf(Arrangement.Start, Arrangement.End) + both).map { it.toComposeUi() },
        )
        assertEquals(
            listOf(ComposeArrangement.Top, ComposeArrangement.Bottom) + composeBoth,
            (listOf(Arrangement.Top, Arrangement.Bottom) + both).map { it.toComposeUi() },
        )
    }
}
