/*
 * Pins down the output of the byte-size and float formatters and of the conditional Modifier
 * combinators.
 */
package com.valtatia.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class UtilTest {
    @Test
    fun readableBytesPickTheLargestWholeUnit() {
        // Units step by 1024, so 1536 shl 10 = 1,572,864 bytes prints as "1.50 MB", while -2048 is
        // expected unscaled as "-2048 B".
        assertEquals(
            listOf("0 B", "1023 B", "1.00 KB", "1.50 KB", "1.50 MB", "2.00 GB", "1.00 TB", "-2048 B"),
            listOf(0L, 1023L, 1024L, 1536L, 1536L shl 10, 2L shl 30, 1L shl 40, -2048L).map { it.asReadableBytes() },
        )
    }

    @Test
    fun floatsPrintWithFixedDecimals() {
        // Values are rounded to the given decimals (2.345f gives "2.35", 1.999f gives "2.00"), and
        // NaN and infinity both print "--".
        assertEquals(
            listOf("2.35", "0.05", "2.00", "-1.5", "--", "--"),
            listOf(2.345f to 2, 0.05f to 2, 1.999f to 2, -1.5f to 1, Float.NaN to 2, Float.POSITIVE_INFINITY to 2).map { (value, decimals) -> value.toString(decimals) },
        )
    }

    @Test
    fun conditionalModifiersTakeTheirBranch() {
        assertEquals(Modifier.alpha(0.5f), Modifier.thenIf(true) { alpha(0.5f) })
        // A false condition must return the receiver itself, not just an equal Modifier.
        assertSame(Modifier, Modifier.thenIf(false) { alpha(0.5f) })
        assertEquals(Modifier.alpha(0.5f), Modifier.thenIfElse(true, { alpha(0.5f) }, { rotate(1f) }))
        assertEquals(Modifier.rotate(1f), Modifier.thenIfElse(false, { alpha(0.5f) }, { rotate(1f) }))
    }
}
