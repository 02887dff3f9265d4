package com.valtatia.ui.composition

/**
 * Monotonic timestamp in nanoseconds, read from [System.nanoTime].
 */
inline fun nanoTime(): Long = System.nanoTime()
