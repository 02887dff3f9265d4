package com.valtatia.ui.composition

import androidx.compose.runtime.Composable
import com.valtatia.ui.data.LayoutNodeSerialization
import com.valtatia.ui.layout.RootNode
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Declarative Composable entrypoint for Valtatia.
 *
 * Lifecycle is collector-lifetime: the returned [Flow] starts on `collect`
 * and shuts down on cancellation. Each collection builds a fresh
 * [RootNode] and [GatedFrameClock].
 *
 * Outputs pass through a one-slot buffer that drops the oldest pending
 * output when a newer one arrives before the consumer takes it.
 *
 * `resyncRequests` allow the host to ask for a full snapshot when it can no
 * longer trust incremental output. On a request the producer drops any
 * buffered output and emits a [ValtatiaOutput.FullTree] of the current tree
 * while holding the frame [Mutex].
 */
fun valtatiaFlow(
    serializationStrategy: LayoutNodeSerialization,
    body: @Composable () -> Unit,
    resyncRequests: Flow<Unit> = emptyFlow(),
): Flow<ValtatiaOutput> = flow {
    // coroutineScope ties the clock, composition and resync collector to this collection;
    // cancelling the collector cancels all of them.
    coroutineScope {
        /**
         * Shared with the [GatedFrameClock]; the resync path holds it while
         * draining the buffer and emitting the full snapshot.
         */
        val frameMutex = Mutex()

        /**
         * Bridges resync triggers from a cold [resyncRequests] Flow into
         * hot events the producer loop consumes. Conflated channel: one
         * outstanding signal is sufficient — each handled request forces a
         * full snapshot, collapsing duplicates into one is correct.
         */
        val resyncSignals = Channel<Unit>(Channel.CONFLATED)

        /**
         * `clock.running` is switched on by the producer loop before it
         * waits for the next output.
         */
        val clock = GatedFrameClock(this, EmptyCoroutineContext, frameMutex)

        // Holds at most one pending output; a newer one replaces it.
        val outputBuffer = Channel<ValtatiaOutput>(1, BufferOverflow.DROP_OLDEST)

        // Root of the composed tree, sent whole on resync.
        val rootNode = RootNode()

        // UNDISPATCHED runs the composition until its first suspension before the loop below
        // starts waiting on the buffer.
        launch(clock, start = CoroutineStart.UNDISPATCHED) {
            gate(serializationStrategy, rootNode, body, clock, outputBuffer)
        }

        launch {
            // Sending into a conflated channel never suspends, so a burst of requests collapses to
            // one snapshot.
            resyncRequests.collect { resyncSignals.send(it) }
        }

        while (true) {
            // A frame already buffered is emitted first, so the clock is only let run again once
            // the buffer is empty; this keeps at most one frame outstanding.
            val bufferedOutput = outputBuffer.tryReceive()
            val output: ValtatiaOutput? = if (bufferedOutput.isFailure) {
                clock.running = true
                // Whichever arrives first wins: a new frame, or a resync request, which maps to
                // null so the branch below sends a full snapshot instead.
                select<ValtatiaOutput?> {
                    outputBuffer.onReceive {
                        it
                    }
                    resyncSignals.onReceive {
                        // value is ignored
                        null
                    }
                }
            } else {
                bufferedOutput.getOrThrow()
            }
            if (output == null)
                // Holding the frame mutex keeps the clock from producing a frame between draining
                // the buffer and emitting the snapshot, so no stale patch follows it.
                frameMutex.withLock {
                    /**
                     * Drop any incremental frames that may have been
                     * waiting for the consumer, since they're superseded
                     * by the following FullTree.
                     */
                    while (outputBuffer.tryReceive().isSuccess) {
                    }
                    emit(ValtatiaOutput.FullTree(rootNode))
                }
            else
                emit(output)
        }
    }
}
