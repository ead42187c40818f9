package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Open base class that keeps its listeners in a copy-on-write list, so iteration works on a
 * snapshot.
 */
open class ListenerRegistry2 {
  val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList<Listener>()
}
