/*
 * Flow terminal operators that suspend until the flow completes and collect each value into a
 * collection. toList and toSet both delegate to toCollection.
 */
@file:JvmName("FlowCollectionUtils")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects every emitted value into [destination] and returns it. */
suspend fun <T, C : MutableCollection<in T>> Flow<T>.toCollection(destination: C): C {
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            destination.add(value)
        }
    })
    return destination
}

suspend fun <T> Flow<T>.toList(destination: MutableList<T> = ArrayList()): List<T> =
        toCollection(destination)

/**
 * LinkedHashSet keeps the first occurrence in emission order and drops later duplicates.
 */
suspend fun <T> Flow<T>.toSet(destination: MutableSet<T> = LinkedHashSet()): Set<T> =
        toCollection(destination)
