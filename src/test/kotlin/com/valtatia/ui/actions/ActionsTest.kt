/*
 * Tests three parts of the actions package: decoding JSON payloads into each action kind, flows
 * that pass on only one kind of action, and the composable factories that build actions and run a
 * callback when a matching action is emitted. The factory test runs a real composition through
 * valtatiaFlow, supplying the observer's events from a MutableSharedFlow, and waits until every
 * factory has subscribed before emitting anything.
 */
package com.valtatia.ui.actions

import androidx.compose.runtime.CompositionLocalProvider
import com.valtatia.ui.composition.valtatiaFlow
import com.valtatia.ui.data.LayoutNodeSerialization
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ActionsTest {
    /**
     * Decodes the same way as the example host: parse to a JSON element, then decodePayload inside
     * ValtatiaAction's scope.
     */
    private fun decode(payload: String) = ValtatiaAction.run { Json.decodePayload(Json.parseToJsonElement(payload)) }

    @Test
    fun payloadsDecodeToEachActionKind() {
        // The `type` field carries the fully qualified class name; each case below appends the
        // simple name and the fields.
        val prefix = "{\"type\":\"com.valtatia.ui.actions."
        // The last case has no `checked` field and still equals CheckedChangeAction("f"), so
        // `checked` may be left out of a payload.
        assertEquals(
            listOf(ClickAction("a"), CheckedChangeAction("b", true), ValueChangeAction("c", "v"), IntValueChangeAction("d", 3), FloatValueChangeAction("e", 0.5f), CheckedChangeAction("f")),
            listOf(
                "ClickAction\",\"identifier\":\"a\"}", "CheckedChangeAction\",\"identifier\":\"b\",\"checked\":true}",
                "ValueChangeAction\",\"identifier\":\"c\",\"value\":\"v\"}", "IntValueChangeAction\",\"identifier\":\"d\",\"value\":3}",
                "FloatValueChangeAction\",\"identifier\":\"e\",\"value\":0.5}", "CheckedChangeAction\",\"identifier\":\"f\"}",
            ).map { decode(prefix + it) },
        )
        // An unknown type fails to decode.
        assertFailsWith<SerializationException> { decode(prefix + "DragAction\",\"identifier\":\"a\"}") }
        // A known type with no identifier also fails.
        assertFailsWith<SerializationException> { decode(prefix + "ClickAction\"}") }
    }

    @Test
    fun filteredFlowsPassOnlyTheirKind() = runBlocking {
        val click = ClickAction("a")
        val checked = CheckedChangeAction("b", true)
        // The non-action values "text" and 1 are dropped along with the other kinds.
        assertEquals(listOf(click, checked), FilteredFlow(flowOf(click, "text", checked)).toList())
        assertEquals(listOf(click), ClickActionFilterFlow(flowOf(checked, click, 1)).toList())
        assertEquals(listOf(checked), CheckedChangeFilteredFlow(flowOf(click, checked)).toList())
    }

    @Test
    fun factoriesCallBackWithTheValuesDispatchedToTheirIdentifier() = runBlocking {
        // The buffer lets the emits below return without waiting for the collectors.
        val events = MutableSharedFlow<ValtatiaAction>(extraBufferCapacity = 10)
        val observer = object : ValtatiaActionObserver {
            override val events = events
        }
        val received = mutableListOf<Any>()
        // Filled in during composition, so the test can emit copies of the exact actions the
        // factories built.
        var actions = emptyList<ValtatiaAction>()
        val host = launch {
            valtatiaFlow(LayoutNodeSerialization.FullTree, {
                CompositionLocalProvider(LocalValtatiaActionObserver provides observer) {
                    actions = listOf(
                        clickAction("go") { received += "click" },
                        checkedChangeAction { received += it },
                        valueChangeAction { received += it },
                        intValueChangeAction { received += it },
                        floatValueChangeAction { received += it },
                    )
                }
            }).collect {}
        }
        // Emitting before all five factories are listening could lose the emit, since nothing is
        // replayed to late subscribers; the count of 5 is one subscription per factory.
        withTimeout(5_000) { events.subscriptionCount.first { it == 5 } }
        val (click, checked, value, int, float) = actions
        // The click factory prefixes its identifier: "go" becomes "click_go".
        assertEquals("click_go", (click as ClickAction).identifier)
        // Emitted first and must be ignored; a match would put an extra "click" into `received`
        // and break the list check.
        events.emit(ClickAction("click_other"))
        events.emit(click)
        // copy keeps the generated identifier and changes only the value, so each factory matches
        // its own action even though none was given an identifier.
        events.emit((checked as CheckedChangeAction).copy(checked = true))
        events.emit((value as ValueChangeAction).copy(value = "v"))
        events.emit((int as IntValueChangeAction).copy(value = 3))
        events.emit((float as FloatValueChangeAction).copy(value = 0.5f))
        // The callbacks run on the composition's side, so the test polls until all five have
        // arrived.
        withTimeout(5_000) { while (received.size < 5) delay(10) }
        // The order follows the emit order, and each callback receives the value that was emitted.
        assertEquals(listOf<Any>("click", true, "v", 3, 0.5f), received)
        host.cancel()
    }
}
