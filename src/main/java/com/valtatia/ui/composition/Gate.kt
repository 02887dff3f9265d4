package com.valtatia.ui.composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import com.valtatia.ui.data.LayoutNodeSerialization
import com.valtatia.ui.layout.LayoutNodeApplier
import com.valtatia.ui.layout.LayoutNodePatch
import com.valtatia.ui.layout.RootNode
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Composes [body] into [rootNode] with a recomposer driven by [clock], until cancelled. Each time
 * changes are applied, the first composition included, it buffers the output of that frame in the
 * form [serializationStrategy] names, or nothing when no node changed.
 */
internal suspend fun gate(
    serializationStrategy: LayoutNodeSerialization,
    rootNode: RootNode,
    body: @Composable () -> Unit,
    clock: GatedFrameClock,
    outputBuffer: SendChannel<ValtatiaOutput>,
): Nothing = coroutineScope {
    // Built on this scope's context, so cancelling the gate also cancels recomposition.
    val recomposer = Recomposer(coroutineContext)
    val applier = LayoutNodeApplier(rootNode) {
        val patches = mutableListOf<LayoutNodePatch>()
        rootNode.collectPatches(patches)
        // A batch that changed no node sends nothing and leaves the clock running.
        if (patches.isNotEmpty()) {
            // Stopped before the output is buffered, so only the producer, having taken it, lets
            // the clock run again.
            clock.running = false
            // trySend, as this callback is not a suspend function and runs while changes are
            // applied.
            outputBuffer.trySend(
                when (serializationStrategy) {
                    LayoutNodeSerialization.FullTree -> ValtatiaOutput.FullTree(rootNode)
                    LayoutNodeSerialization.Patches -> ValtatiaOutput.Patches(patches)
                }
            )
        }
    }
    val composition = Composition(applier, recomposer)

    // State written outside composition, as an action callback does, reaches the recomposer only
    // once apply notifications are sent.
    val writes = Channel<Unit>(Channel.CONFLATED)
    // Conflated, so a burst of writes leaves at most one pending notification.
    val writeObserver = Snapshot.registerGlobalWriteObserver { writes.trySend(Unit) }
    // Notifications are sent from this coroutine and never inside the observer, which fires during
    // the write itself.
    launch { for (write in writes) Snapshot.sendApplyNotifications() }
    launch { recomposer.runRecomposeAndApplyChanges() }

    try {
        // Runs the first composition; its applied changes produce the first output.
        composition.setContent(body)
        awaitCancellation()
    } finally {
        // Reached only on cancellation. Writes stop being observed before the composition and
        // recomposer are torn down.
        writeObserver.dispose()
        composition.dispose()
        recomposer.cancel()
    }
}
