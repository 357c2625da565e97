package app.sync

/** Marks a SlotExchange slot that holds no value yet (null is a value there). */
internal object SlotEmpty
