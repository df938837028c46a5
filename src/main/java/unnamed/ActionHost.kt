package unnamed

/** Holds the handler that ActionClickListener2 hands its VideoItem2 to; read at click time. */
class ActionHost(@JvmField var handler: (VideoItem2) -> Unit)
