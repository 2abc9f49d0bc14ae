/*
 * Broadcasts app-wide update signals through one shared flow; send suspends until collectors
 * receive the event, and since nothing is replayed, an event sent while no one collects is lost.
 */
package ru.valsanix.client.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AppEvents {

    sealed class Event {
        object OrdersUpdated : Event()
        object MessagesUpdated : Event()
        object ChatsUpdated : Event()
        object EventsUpdated : Event()
        object PhonesUpdated : Event()
    }

    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    suspend fun send(event: Event) {
        _events.emit(event)
    }
}
