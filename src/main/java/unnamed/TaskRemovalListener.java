/*
 * Callback that takes the TaskRemovalDetectorHandlerService involved in a task removal.
 */
package unnamed;

import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService;

public interface TaskRemovalListener {
    void onTaskRemoval(TaskRemovalDetectorHandlerService service);
}
