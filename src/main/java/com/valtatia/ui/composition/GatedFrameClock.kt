package com.valtatia.ui.composition

import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A frame clock that gives waiting frame requests a frame only while [running], each frame run in
 * [scope] with [context] while holding [mutex]. The composition stops it once a frame's output is
 * buffered and the producer lets it run again once that output is taken.
 */
class GatedFrameClock(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val mutex: Mutex,
) : MonotonicFrameClock {
    /**
     * Each new frame request calls scheduleFrame; while stopped nothing is sent and the requests
     * keep waiting.
     */
    private val frames = BroadcastFrameClock { scheduleFrame() }

    /**
     * Read and written from different coroutines, possibly on different threads.
     */
    @Volatile
    var running: Boolean = false
        set(value) {
            field = value
            // Restarting serves the requests that piled up while stopped. Stopping needs no
            // action, as scheduled frames check again under the lock.
            if (value) scheduleFrame()
        }

    private fun scheduleFrame() {
        if (!running || !frames.hasAwaiters) return
        scope.launch(context) {
            // Checked again under the lock: the clock may have stopped, or another frame served
            // the requests, since this one was scheduled.
            mutex.withLock {
                if (running && frames.hasAwaiters) frames.sendFrame(nanoTime())
            }
        }
    }

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
        frames.withFrameNanos(onFrame)
}
