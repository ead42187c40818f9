/*
 * Tracks objects for cleanup after garbage collection: register ties each object to a phantom
 * cleanable on a shared reference queue. create also hands that queue and the cleanable set to a
 * CleanerRunnable on a daemon thread.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    /**
     * Synchronized because register adds entries from caller threads while the cleaner thread
     * works with the same set. The set also keeps every registered cleanable strongly reachable.
     */
    public final Set cleanables = Collections.synchronizedSet(new HashSet());

    public interface Cleanable {
        void clean();
    }

    public static ReferenceCleaner create() {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        // Registers the cleaner itself, so the queue also reports when the cleaner becomes
        // unreachable.
        cleaner.register(cleaner, CleanerCallbacks.DEFAULT);
        CleanerRunnable cleanerRunnable = new CleanerRunnable(cleaner.referenceQueue, cleaner.cleanables);
        Thread thread = new Thread(cleanerRunnable, "MlKitCleaner");
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    public ReferenceCleaner() {
    }

    public Cleanable register(Object obj, Runnable cleanupAction) {
        PhantomCleanable cleanable = new PhantomCleanable(obj, this.referenceQueue, this.cleanables, cleanupAction, null);
        this.cleanables.add(cleanable);
        return cleanable;
    }
}
