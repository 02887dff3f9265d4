/*
 * Formats numbers as text. Byte counts are scaled by powers of 1024 into a unit string with two
 * decimals, and the fixed-decimal float formatter splits sign, integer part and rounded fraction
 * by hand.
 */
package com.valtatia.ui.util

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

fun Long.asReadableBytes() : String {
    val amountBytes = toDouble()
    val byteToKilo = 1024
    val kiloToMega = 1024
    val megaToGiga = 1024
    val gigaToTera = 1024
    val amountKilo = amountBytes / byteToKilo
    val amountMega = amountKilo / kiloToMega
    val amountGiga = amountMega / megaToGiga
    val amountTera = amountGiga / gigaToTera
    // The largest unit whose amount reaches 1 wins; for example, 1536 gives amountKilo 1.5 and
    // prints "1.50 KB". Negative counts stay below 1 in every unit and print as raw bytes.
    return when {
        amountTera >= 1 -> amountTera.toFloat().toString(2) + " TB"
        amountGiga >= 1 -> amountGiga.toFloat().toString(2) + " GB"
        amountMega >= 1 -> amountMega.toFloat().toString(2) + " MB"
        amountKilo >= 1 -> amountKilo.toFloat().toString(2) + " KB"
        else -> "$this B"
    }
}

fun Float.toString(numOfDec: Int) : String {

    if (this.isNaN() || this.isInfinite()) {
        return "--"
    }

    // The sign is kept apart so that the integer and fraction split works on the magnitude.
    val n = if ( this < 0 ) { "-" } else { "" }
    val valAbs = abs(this)
    var valInt = valAbs.toInt()
    val scale = 10.0.pow( numOfDec ).toFloat()
    // For example, 2.456f with two decimals gives 45.6, rounded to 46. Padding keeps 2.05 as "05"
    // rather than "5".
    var valFloat = ( (valAbs - valInt) * scale ).roundToInt()
    // Rounding the fraction up to a whole unit carries into the integer part
    if (valFloat >= scale) {
        valInt += 1
        valFloat = 0
    }

    return n + valInt + "." + valFloat.toString().padStart(numOfDec.coerceAtLeast(0), '0')

}
