/*
 * Drives valtatiaFlow with one sample composition and checks what it outputs: the first full tree,
 * patches that hold only the changed nodes, full trees that reuse one root, resync, and holding
 * back output until the previous one is taken. Actions reach Sample through one
 * ValtatiaActionController, provided as LocalValtatiaActionObserver. deliver re-dispatches an
 * action until its callback completes a deferred. Each test body runs inside test, which cancels
 * the producers it started and then requires Sample's DisposableEffect to have run.
 */
package com.valtatia.ui.composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.valtatia.ui.actions.CheckedChangeAction
import com.valtatia.ui.actions.LocalValtatiaActionObserver
import com.valtatia.ui.actions.ValtatiaActionController
import com.valtatia.ui.actions.checkedChangeAction
import com.valtatia.ui.data.LayoutNodeSerialization
import com.valtatia.ui.layout.Alignment
import com.valtatia.ui.layout.Box
import com.valtatia.ui.layout.BoxNode
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.RootNode
import com.valtatia.ui.layout.ValtatiaLayoutJson
import com.valtatia.ui.graphics.toVectorIcon
import com.valtatia.ui.modifier.AlphaModifier
import com.valtatia.ui.modifier.ValtatiaModifier
import com.valtatia.ui.modifier.alpha
import com.valtatia.ui.modifier.size
import com.valtatia.ui.widget.AnimatedVisibility
import com.valtatia.ui.widget.AnimatedVisibilityNode
import com.valtatia.ui.widget.Checkbox
import com.valtatia.ui.widget.CheckboxNode
import com.valtatia.ui.widget.DividerNode
import com.valtatia.ui.widget.DividerStyle
import com.valtatia.ui.widget.HorizontalDivider
import com.valtatia.ui.widget.Icon
import com.valtatia.ui.widget.IconNode
import com.valtatia.ui.widget.ProgressIndicator
import com.valtatia.ui.widget.ProgressIndicatorNode
import com.valtatia.ui.widget.Switch
import com.valtatia.ui.widget.SwitchNode
import com.valtatia.ui.widget.VerticalDivider
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

class ValtatiaFlowTest {
    /**
     * Shared by outputs, by the directly launched composition and by deliver, so dispatches reach
     * whichever composition is running.
     */
    private val controller = ValtatiaActionController()
    /**
     * Its identifier is the one that checkedChangeAction("check") generates, as
     * firstOutputDescribesTheWholeTree asserts.
     */
    private val check = CheckedChangeAction("onCheckedChange_check", checked = true)
    /**
     * Completed by the callbacks in Sample, and by onDispose for `disposed`.
     */
    private val checkDelivered = CompletableDeferred<Unit>()
    private val switchDelivered = CompletableDeferred<Unit>()
    private val disposed = CompletableDeferred<Unit>()
    private val icon = ImageVector.Builder("dot", 24.dp, 24.dp, 24f, 24f)
        .addPath(addPathNodes("M0,0 L24,0 L24,24 Z"), fill = SolidColor(Color.Red))
        .build()

    /**
     * The Box has eight children, in this order: checkbox, switch, horizontal divider, vertical
     * divider, icon, progress indicator, animated visibility and an inner box. The tests index
     * into that order.
     */
    @Composable
    private fun Sample() {
        // Read here, so the Box call recomposes too and rebuilds its modifier chain.
        val state = remember { mutableStateOf(false) }
        // Counts switch toggles; the alpha becomes 1 only after six toggles, and no test toggles
        // that many times, so the alpha stays 0.5.
        val switches = remember { mutableStateOf(0) }
        val checked = state.value
        // Keyed on the count, so each switch toggle restarts this effect.
        LaunchedEffect(switches.value) {}
        // Completes `disposed` when the composition is torn down; test checks this after
        // cancelling.
        DisposableEffect(Unit) { onDispose { disposed.complete(Unit) } }
        // With `switches` at 5 or less, the alpha is 0.5; the first test finds it as the last
        // element of the chain.
        Box(ValtatiaModifier.size(10.dp).alpha(if (switches.value > 5) 1f else 0.5f), Alignment.Center) {
            Checkbox(checked, checkedChangeAction("check") {
                state.value = it
                checkDelivered.complete(Unit)
            })
            // A switch restarts the effect above and rebuilds an equal chain: a frame that changes
            // no node.
            Switch(!checked, checkedChangeAction("switch") {
                switches.value++
                switchDelivered.complete(Unit)
            })
            HorizontalDivider(thickness = 2.dp)
            VerticalDivider()
            Icon(icon, tint = Color.Blue)
            ProgressIndicator(progress = 0.5f)
            // The inner Box changes too, inside the node's own patch.
            AnimatedVisibility(checked) { Box(ValtatiaModifier.alpha(if (checked) 1f else 0f)) }
            // Only its child list changes.
            Box { if (checked) HorizontalDivider() }
        }
    }

    /**
     * produce's channel hands over one output at a time, so the flow's collect waits until a test
     * calls receive. The default resync channel is one that nothing sends to.
     */
    private fun CoroutineScope.outputs(
        strategy: LayoutNodeSerialization,
        resync: Channel<Unit> = Channel(),
    ): ReceiveChannel<ValtatiaOutput> = produce {
        val body = @Composable { CompositionLocalProvider(LocalValtatiaActionObserver provides controller) { Sample() } }
        valtatiaFlow(strategy, body, resync.receiveAsFlow()).collect { send(it) }
    }

    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking {
        // cancelChildren stops the endless producers; without it withTimeout would wait for them
        // and fail after 10 s.
        withTimeout(10_000) {
            block()
            coroutineContext.cancelChildren()
        }
        // Cancelling the collector disposed the composition.
        assertTrue(disposed.isCompleted)
    }

    /** Encodes and decodes, so every check below also holds for what a client receives. */
    private fun ValtatiaOutput.sent(): ValtatiaOutput {
        // Beyond round-tripping, re-encoding the decoded value must give the same JSON text.
        val json = ValtatiaLayoutJson.encodeToString(ValtatiaOutput.serializer(), this)
        return ValtatiaLayoutJson.decodeFromString(ValtatiaOutput.serializer(), json).also {
            assertEquals(json, ValtatiaLayoutJson.encodeToString(ValtatiaOutput.serializer(), it))
        }
    }

    /** Dispatches [action] until its callback ran, as the effect that listens starts after composing. */
    private suspend fun deliver(action: CheckedChangeAction = check, delivered: CompletableDeferred<Unit> = checkDelivered) {
        // Each attempt dispatches and then waits 50 ms for the callback; a null result means a
        // timeout, and the action is dispatched again.
        while (withTimeoutOrNull(50) { controller.dispatch(action); delivered.await() } == null) continue
    }

    /**
     * The root's only child is expected to be the sample's Box.
     */
    private fun LayoutNode.box() = children.single() as BoxNode

    @Test
    fun firstOutputDescribesTheWholeTree() = test {
        // Under FullTree, the first output is one tree rooted at a RootNode with id 0.
        val root = assertIs<ValtatiaOutput.FullTree>(outputs(LayoutNodeSerialization.FullTree).receive().sent()).root
        assertIs<RootNode>(root)
        assertEquals(0, root.id)
        val box = root.box()
        assertEquals(Alignment.Center, box.contentAlignment)
        assertEquals(0.5f, (box.modifier.elements.last() as AlphaModifier).alpha)
        // The chain has three elements, with the alpha last.
        assertEquals(3, box.modifier.elements.size)
        val (checkbox, switch, horizontal, vertical, iconNode) = box.children
        assertEquals(false, (checkbox as CheckboxNode).checked)
        assertEquals("onCheckedChange_check", checkbox.onCheckedChange.identifier)
        // The switch shows `!checked`, so it starts as true.
        assertEquals(true, (switch as SwitchNode).checked)
        // The horizontal divider was given 2dp; the vertical one shows the default of 1dp.
        assertEquals(DividerStyle.Horizontal to 2.dp, (horizontal as DividerNode).let { it.style to it.thickness })
        assertEquals(DividerStyle.Vertical to 1.dp, (vertical as DividerNode).let { it.style to it.thickness })
        assertEquals(Color.Blue, (iconNode as IconNode).tint)
        assertEquals(icon.toVectorIcon(), iconNode.vector)
        assertEquals(0.5f, (box.children[5] as ProgressIndicatorNode).progress)
        val visibility = box.children[6] as AnimatedVisibilityNode
        // Not visible while unchecked, yet its child Box is still in the tree.
        assertEquals(false, visibility.visible)
        assertIs<BoxNode>(visibility.children.single())
        // The ids are unique: the root, the Box, its 8 children and the visibility node's 1 child
        // make 11 nodes, which is 8 + 3.
        assertEquals(box.children.size + 3, (listOf(root, box) + box.children + visibility.children).map { it.id }.toSet().size)
    }

    @Test
    fun patchesCarryOnlyTheChangedNodes() = test {
        val outputs = outputs(LayoutNodeSerialization.Patches)
        // Under Patches, the first output is a single patch whose node is the whole tree.
        val tree = assertIs<ValtatiaOutput.Patches>(outputs.receive().sent()).patches.single().node
        assertIs<RootNode>(tree)
        // The checkbox, switch, visibility node and inner box (indices 0, 1, 6 and 7) are the
        // nodes that flipping `checked` changes.
        val changed = tree.box().children.filterIndexed { index, _ -> index in listOf(0, 1, 6, 7) }
        deliver(CheckedChangeAction("onCheckedChange_switch", true), switchDelivered)
        delay(100) // lets the switch's frame, which changes no node, pass on its own
        deliver()
        // With produce's channel, any output from the switch's frame would be received here and
        // break the checks below, so a frame that changes no node sends nothing.
        val patches = assertIs<ValtatiaOutput.Patches>(outputs.receive().sent()).patches.map { it.node }
        // The patches come in tree order; the outer Box, whose chain was rebuilt equal, is not
        // among them.
        assertEquals(changed.map { it.id }, patches.map { it.id })
        assertEquals(true, (patches[0] as CheckboxNode).checked)
        assertEquals(false, (patches[1] as SwitchNode).checked)
        assertEquals(true, (patches[2] as AnimatedVisibilityNode).visible)
        // The inner Box's new alpha travels inside the visibility node's patch rather than as a
        // patch of its own.
        assertEquals(1f, (patches[2].children.single().modifier.elements.single() as AlphaModifier).alpha)
        // The inner Box's patch holds its new child, a divider.
        assertIs<DividerNode>(patches[3].children.single())
    }

    @Test
    fun fullTreeStrategySendsTheWholeTreeOnEachChange() = test {
        val outputs = outputs(LayoutNodeSerialization.FullTree)
        // Not passed through sent, because the test needs the identity of the root object.
        val first = assertIs<ValtatiaOutput.FullTree>(outputs.receive()).root
        deliver()
        val next = assertIs<ValtatiaOutput.FullTree>(outputs.receive())
        // FullTree sends the same root object each time, updated in place, so its new content is
        // checked through sent.
        assertSame(first, next.root)
        assertEquals(true, ((next.sent() as ValtatiaOutput.FullTree).root.box().children[0] as CheckboxNode).checked)
    }

    @Test
    fun resyncSendsTheCurrentTree() = test {
        val resync = Channel<Unit>()
        val outputs = outputs(LayoutNodeSerialization.Patches, resync)
        val root = assertIs<ValtatiaOutput.Patches>(outputs.receive()).patches.single().node
        resync.send(Unit)
        // Under Patches, a resync answers with a FullTree output holding the same root object.
        assertSame(root, assertIs<ValtatiaOutput.FullTree>(outputs.receive()).root)
    }

    @Test
    fun noSecondOutputWhileTheFirstIsNotTaken() = test {
        val taken = CompletableDeferred<Unit>()
        // Unlimited, so sending never holds up the collector; only `taken` does.
        val received = Channel<ValtatiaOutput>(Channel.UNLIMITED)
        launch {
            val body = @Composable { CompositionLocalProvider(LocalValtatiaActionObserver provides controller) { Sample() } }
            valtatiaFlow(LayoutNodeSerialization.FullTree, body, emptyFlow()).collect {
                received.send(it)
                taken.await()
            }
        }
        val checkbox = assertIs<ValtatiaOutput.FullTree>(received.receive()).root.box().children[0] as CheckboxNode
        deliver()
        // The change was dispatched, yet the node from the first output stays unchecked and no
        // second output comes while the collector still holds the first.
        delay(300)
        assertEquals(false, checkbox.checked)
        assertEquals(true, received.isEmpty)
        taken.complete(Unit)
        // Once the first output is taken, the next one arrives, and the same node object now shows
        // the change.
        received.receive()
        assertEquals(true, checkbox.checked)
    }
}
