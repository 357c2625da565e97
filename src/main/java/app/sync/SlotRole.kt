package app.sync

/** Which submission completed a pair in SlotExchange: the first full pair, or a new value in slot 0 or slot 1. */
enum class SlotRole {
    INITIAL,
    RECEIVER,
    OTHER
}
