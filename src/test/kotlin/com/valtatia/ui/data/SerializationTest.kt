/*
 * Round-trips modifier chains and protocol messages through the plain Json format and checks that
 * nothing is lost or reordered. The checks cover the element classes and their order in a chain;
 * the manifest's plugins, strategy and both color schemes; the smaller messages; and an icon whose
 * paths are carried as SVG path text. roundTrip picks its serializer from the type argument, so
 * messages given UiProtocol as the type go through that serializer, as a client would read them.
 */
package com.valtatia.ui.data

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.valtatia.ui.PluginInfo
import com.valtatia.ui.actions.ClickAction
import com.valtatia.ui.graphics.CircleShape
import com.valtatia.ui.graphics.RoundedCornerShape
import com.valtatia.ui.graphics.toVectorIcon
import com.valtatia.ui.modifier.AlphaModifier
import com.valtatia.ui.modifier.ClipModifier
import com.valtatia.ui.modifier.ValtatiaModifier
import com.valtatia.ui.modifier.alpha
import com.valtatia.ui.modifier.animateContentSize
import com.valtatia.ui.modifier.background
import com.valtatia.ui.modifier.border
import com.valtatia.ui.modifier.clickable
import com.valtatia.ui.modifier.fillMaxWidth
import com.valtatia.ui.modifier.height
import com.valtatia.ui.modifier.rotate
import com.valtatia.ui.modifier.verticalScroll
import com.valtatia.ui.theme.ValtatiaTheme
import com.valtatia.ui.theme.defaultDarkColorScheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class SerializationTest {
    /**
     * The type argument decides the serializer used for both encoding and decoding.
     */
    private inline fun <reified T> roundTrip(value: T): T = Json.decodeFromString<T>(Json.encodeToString(value))

    @Test
    fun modifierChainRoundTripsInOrder() {
        // The chain holds two alpha elements, one at each end, so the order of the chain can be
        // checked.
        val chain = ValtatiaModifier.alpha(0.5f).animateContentSize().background(Color.Red, CircleShape)
            .border(2f, Color.Blue).clickable(ClickAction("click_a"), enabled = false).then(ClipModifier(RoundedCornerShape(3f)))
            .height(10.dp).fillMaxWidth(0.5f).rotate(45f).verticalScroll(reverseScrolling = true).alpha(0.25f)
        val decoded = roundTrip(chain)
        assertEquals(chain, decoded)
        // Each decoded element has the same class at the same position.
        assertEquals(chain.elements.map { it::class }, decoded.elements.map { it::class })
        assertEquals(listOf(0.5f, 0.25f), decoded.elements.filterIsInstance<AlphaModifier>().map { it.alpha })
        // Prepending an element makes the chain unequal, so chain equality depends on the elements
        // and their order.
        assertNotEquals(chain, ValtatiaModifier.alpha(0.25f).then(chain))
        // The empty modifier round-trips to the same empty value.
        assertEquals(ValtatiaModifier, roundTrip<ValtatiaModifier>(ValtatiaModifier))
    }

    @Test
    fun protocolMessagesRoundTrip() {
        // The two paths use the same SVG commands, absolute in the first and relative in the
        // second; only the first has a fill, a red one at half alpha.
        val icon = ImageVector.Builder("shapes", 24.dp, 20.dp, 24f, 20f)
            .addPath(addPathNodes("M1,2 L3,4 H5 V6 C1,2 3,4 5,6 S1,2 3,4 Q1,2 3,4 T5,6 A2,3 45 1,0 7,8 Z"), fill = SolidColor(Color.Red), fillAlpha = 0.5f)
            .addPath(addPathNodes("m1,1 l1,1 h1 v1 c1,1 2,2 3,3 s1,1 2,2 q1,1 2,2 t1,1 a1,1 0 0,1 2,2 z"))
            .build()
        val theme = ValtatiaTheme(lightColorScheme(primary = Color.Green), defaultDarkColorScheme())
        val manifest = ClientManifest(theme, LayoutNodeSerialization.Patches, setOf(PluginInfo("p", "Plugin", icon)))

        val decoded = roundTrip<UiProtocol>(manifest) as ClientManifest
        assertEquals(manifest.availablePlugins, decoded.availablePlugins)
        assertEquals(LayoutNodeSerialization.Patches, decoded.layoutNodeSerialization)
        // The color schemes are compared by their text form.
        assertEquals(theme.lightColorScheme.toString(), decoded.theme.lightColorScheme.toString())
        assertEquals(theme.darkColorScheme.toString(), decoded.theme.darkColorScheme.toString())
        // Renaming the key leaves `primary` missing and adds a key the format does not know;
        // decoding must throw instead of filling in a default.
        val lacking = Json.encodeToString<UiProtocol>(manifest).replaceFirst("\"primary\":", "\"primaryTone\":")
        assertFailsWith<SerializationException> { Json.decodeFromString<UiProtocol>(lacking) }
        assertEquals(DarkModeChange(true), roundTrip<UiProtocol>(DarkModeChange(true)))
        assertEquals(ClearPlugin, roundTrip<UiProtocol>(ClearPlugin))

        // The icon's paths, redrawn from their SVG text, are the paths it was made of.
        val sent = decoded.availablePlugins.single().icon!!
        // Each path keeps its own fill, which is null for the unfilled one.
        assertEquals(listOf(Color.Red, null), sent.paths.map { it.fill })
        // Converting the sent icon back to Compose and then to a vector icon again gives an equal
        // value.
        assertEquals(icon.toVectorIcon(), sent.toComposeUi().toVectorIcon())
        // The parsed path nodes are compared rather than the text, so the path text itself may be
        // formatted differently from the source.
        assertEquals(
            listOf(addPathNodes("M1,2 L3,4 H5 V6 C1,2 3,4 5,6 S1,2 3,4 Q1,2 3,4 T5,6 A2,3 45 1,0 7,8 Z"), addPathNodes("m1,1 l1,1 h1 v1 c1,1 2,2 3,3 s1,1 2,2 q1,1 2,2 t1,1 a1,1 0 0,1 2,2 z")),
            sent.paths.map { addPathNodes(it.pathData) },
        )
    }
}
