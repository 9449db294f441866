/*
 * Checks toList, toSet and toCollection on one flow: order is kept, toSet keeps first occurrences
 * (3, 1, 2), and toCollection appends after the list's existing 0.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowCollectionUtilsTest {
    @Test
    fun collectsInOrderAndSetsKeepFirstOccurrences() = runBlocking {
        val flow = flowOf(3, 1, 3, 2, 1)
        assertEquals(listOf(3, 1, 3, 2, 1), flow.toList())
        assertEquals(listOf(3, 1, 2), flow.toSet().toList())
        assertEquals(listOf(0, 3, 1, 3, 2, 1), flow.toCollection(mutableListOf(0)))
    }
}
