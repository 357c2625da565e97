package solvazo

/** Decides for SAM interfaces whether the first parameter of their method becomes a receiver. */
interface SamWithReceiverResolver
