/*
 * Checks that ValtatiaTheme.colorScheme resolves to the scheme picked by the innermost enclosing
 * ValtatiaTheme call, by composing a small nested tree once through valtatiaFlow and recording the
 * scheme seen at each level.
 */
package com.valtatia.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.valtatia.ui.composition.valtatiaFlow
import com.valtatia.ui.data.LayoutNodeSerialization
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class ThemeTest {
    @Test
    fun colorSchemeFollowsTheDarkModeOfTheNearestTheme() {
        val theme = ValtatiaTheme(lightColorScheme(primary = Color.Red), lightColorScheme(primary = Color.Blue))
        val seen = mutableListOf<ColorScheme>()
        runBlocking {
            // One emission is enough, since a single composition pass fills all three entries of
            // seen.
            valtatiaFlow(LayoutNodeSerialization.FullTree, {
                seen += ValtatiaTheme.colorScheme
                ValtatiaTheme(theme, darkMode = true) {
                    seen += ValtatiaTheme.colorScheme
                    // This inner call passes no darkMode, and the test expects the light scheme,
                    // so dark mode is not inherited from the outer call.
                    ValtatiaTheme(theme) { seen += ValtatiaTheme.colorScheme }
                }
            }).first()
        }
        // The default scheme is compared by string form, so only its contents must match.
        assertEquals(defaultLightColorScheme().toString(), seen[0].toString())
        assertSame(theme.darkColorScheme, seen[1])
        assertSame(theme.lightColorScheme, seen[2])
    }
}
