/*
 * Queues an upload of every stored event: triggerUpload moves onto the executor, which registers
 * uploadPendingEvents with the WorkScheduler, and that work loads all events from the repository
 * and passes each one to EventUploader.
 */
package scheduling;

import events.PersistedEvent;

import repository.EventRepository;

import work.WorkScheduler;

import java.util.concurrent.Executor;

public class UploadScheduler {
  private final Executor executor;
  private final EventRepository eventStore;
  private final EventUploader uploader;
  private final WorkScheduler workScheduler;

  UploadScheduler(
      Executor executor,
      EventRepository eventStore,
      EventUploader uploader,
      WorkScheduler workScheduler) {

    this.executor = executor;
    this.eventStore = eventStore;
    this.uploader = uploader;
    this.workScheduler = workScheduler;
  }

  private void scheduleUpload() {
    workScheduler.schedule(this::uploadPendingEvents);
  }

  public void triggerUpload() {
    // Only the scheduling is handed to the executor; the uploads run whenever the WorkScheduler
    // runs the registered work.
    executor.execute(this::scheduleUpload);
  }

  private Object uploadPendingEvents() {
    for (PersistedEvent persistedEvent : eventStore.loadEvents()) {
      uploader.upload(persistedEvent, 1);
    }
    return null;
  }
}
