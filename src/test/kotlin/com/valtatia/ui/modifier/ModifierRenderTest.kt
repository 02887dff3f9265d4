/*
 * Renders converted modifiers in an offscreen ImageComposeScene at density 1, so one dp is one
 * pixel, and checks drawing order, measured sizes and click dispatch. render reads pixels from a
 * 40 by 40 white canvas. measure records the size reported by onSizeChanged around a probe layout
 * with fixed sizes and intrinsics. click sends a press and a release, then records what a provided
 * dispatcher receives.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.valtatia.ui.actions.ClickAction
import com.valtatia.ui.actions.LocalValtatiaActionDispatcher
import com.valtatia.ui.actions.ValtatiaAction
import com.valtatia.ui.actions.ValtatiaActionDispatcher
import com.valtatia.ui.graphics.CircleShape
import com.valtatia.ui.graphics.RoundedCornerShape
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import androidx.compose.foundation.layout.Box as ComposeBox

class ModifierRenderTest {
    /**
     * Every scene is closed after use.
     */
    private fun scene(content: @Composable () -> Unit) = ImageComposeScene(40, 40, Density(1f), content = content)

    /** Renders [modifier]'s Compose form over a white background; 1dp is one pixel. */
    private fun render(modifier: ValtatiaModifier): PixelMap {
        // The modifier under test sits on an inner box inside the white 40 by 40 box.
        val scene = scene { ComposeBox(Modifier.width(40.dp).height(40.dp).background(Color.White)) { ComposeBox(modifier.toComposeUi()) } }
        return scene.render().toComposeImageBitmap().toPixelMap().also { scene.close() }
    }

    /**
     * Compares only red, green and blue, allowing a summed difference below 0.02 for blending and
     * edge effects.
     */
    private fun assertColor(expected: Color, actual: Color) =
        assertTrue(abs(expected.red - actual.red) + abs(expected.green - actual.green) + abs(expected.blue - actual.blue) < 0.02f, "expected $expected, was $actual")

    @Test
    fun chainDrawsItsElementsInOrder() {
        // The border is drawn before the background: pixel (1, 10) falls in the 2px blue frame,
        // (10, 10) falls on red, and (30, 30) is outside the 20px box.
        val framed = render(ValtatiaModifier.size(20.dp).border(2f, Color.Blue).background(Color.Red, RoundedCornerShape(4.dp)))
        assertColor(Color.Blue, framed[1, 10])
        assertColor(Color.Red, framed[10, 10])
        assertColor(Color.White, framed[30, 30])
        // An 8dp rounded corner leaves the corner pixel (0, 0) white.
        assertColor(Color.White, render(ValtatiaModifier.size(20.dp).background(Color.Red, RoundedCornerShape(8.dp)))[0, 0])

        // The two alphas multiply: black at 0.5 × 0.5 = 0.25 over white gives 1 − 0.25 = 0.75
        // gray.
        val faded = render(ValtatiaModifier.size(20.dp).alpha(0.5f).alpha(0.5f).background(Color.Black))[10, 10]
        assertColor(Color(0.75f, 0.75f, 0.75f), faded)

        // The circle clip leaves pixel (1, 1), which is outside the circle, white.
        val clipped = render(ValtatiaModifier.size(20.dp).then(ClipModifier(CircleShape)).background(Color.Red))
        assertColor(Color.White, clipped[1, 1])
        assertColor(Color.Red, clipped[10, 10])
    }

    /** Measures 7 by 7, with intrinsic sizes of 5 (min) and 15 (max) on both axes. */
    private val probe = object : MeasurePolicy {
        // Reports 7, limited by the incoming constraints.
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
            layout(constraints.constrainWidth(7), constraints.constrainHeight(7)) {}
        override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int) = 5
        override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int) = 15
        override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int) = 5
        override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int) = 15
    }

    private fun measure(content: @Composable (Modifier) -> Unit): IntSize {
        // Stays Zero if the content is never laid out.
        var size = IntSize.Zero
        // render runs layout, which fires onSizeChanged, and the scene is then closed.
        scene { content(Modifier.onSizeChanged { size = it }) }.apply { render() }.close()
        return size
    }

    private fun measure(modifier: ValtatiaModifier) =
        measure { ComposeBox(modifier.toComposeUi().then(it)) { Layout({}, measurePolicy = probe) } }

    @Test
    fun widthAndHeightFollowTheirType() {
        // Expected values on the 40px scene: width(10) gives 10; a half fill gives 40 × 0.5 = 20;
        // a fill undone by wrapContentSize gives the probe's 7; and the Min and Max intrinsics
        // give the probe's 5 and 15.
        val cases = listOf(
            ValtatiaModifier.width(10.dp) to ValtatiaModifier.height(10.dp) to 10,
            ValtatiaModifier.fillMaxWidth(0.5f) to ValtatiaModifier.fillMaxHeight(0.5f) to 20,
            ValtatiaModifier.fillMaxWidth().wrapContentSize() to ValtatiaModifier.fillMaxHeight().wrapContentSize() to 7,
            ValtatiaModifier.width(IntrinsicSize.Min) to ValtatiaModifier.height(IntrinsicSize.Min) to 5,
            ValtatiaModifier.width(IntrinsicSize.Max) to ValtatiaModifier.height(IntrinsicSize.Max) to 15,
        )
        for ((modifiers, expected) in cases) {
            assertEquals(expected, measure(modifiers.first).width, "${modifiers.first.elements}")
            assertEquals(expected, measure(modifiers.second).height, "${modifiers.second.elements}")
        }
        // A half fill on both axes gives 40 × 0.5 = 20 each way.
        assertEquals(IntSize(20, 20), measure(ValtatiaModifier.fillMaxSize(0.5f)))

        // WEIGHT takes the room its Row or Column leaves; outside them it changes nothing.
        val weightedWidth = WidthModifier(DimensionModifier.Type.WEIGHT, 1f)
        val weightedHeight = HeightModifier(DimensionModifier.Type.WEIGHT, 1f)
        // In a 40px Row with a 10px sibling, the weighted box takes the remaining 30; its
        // conversion needs the Row scope as receiver.
        assertEquals(30, measure { Row(Modifier.width(40.dp)) { ComposeBox(Modifier.width(10.dp)); ComposeBox(with(weightedWidth) { this@Row.toComposeUi(it) }) } }.width)
        assertEquals(30, measure { Column(Modifier.height(40.dp)) { ComposeBox(Modifier.height(10.dp)); ComposeBox(with(weightedHeight) { this@Column.toComposeUi(it) }) } }.height)
        // Outside a Row or Column, the weights are ignored and the box wraps the probe at 7 by 7.
        assertEquals(IntSize(7, 7), measure(weightedWidth.then(weightedHeight)))
    }

    @Test
    fun clickableDispatchesItsActionWhenEnabled() {
        val dispatched = mutableListOf<ValtatiaAction>()
        val dispatcher = object : ValtatiaActionDispatcher {
            // Records each action that the clickable dispatches.
            override suspend fun dispatch(action: ValtatiaAction) {
                dispatched += action
            }
        }
        fun click(enabled: Boolean) {
            // The identifier carries `enabled`, so the recorded list shows which click got
            // through.
            val modifier = ValtatiaModifier.size(20.dp).clickable(ClickAction("click_$enabled"), enabled)
            scene { CompositionLocalProvider(LocalValtatiaActionDispatcher provides dispatcher) { ComposeBox(modifier.toComposeUi()) } }.apply {
                render()
                // Presses and releases at the center of the 20px box.
                sendPointerEvent(PointerEventType.Press, Offset(10f, 10f))
                sendPointerEvent(PointerEventType.Release, Offset(10f, 10f))
                render()
            }.close()
        }
        click(enabled = true)
        click(enabled = false)
        // Only the enabled click was dispatched.
        assertEquals(listOf<ValtatiaAction>(ClickAction("click_true")), dispatched)

        // Composing a clickable with no dispatcher provided throws an IllegalStateException whose
        // message names the missing local.
        val missing = assertFailsWith<IllegalStateException> {
            scene { ComposeBox(ValtatiaModifier.clickable(ClickAction("none")).toComposeUi()) }.close()
        }
        assertTrue("LocalValtatiaActionDispatcher" in missing.message.orEmpty())
    }
}
