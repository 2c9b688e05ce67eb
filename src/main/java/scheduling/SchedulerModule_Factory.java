/*
 * Builds SchedulerRuntime instances from seven injected Providers. The constructor and the static
 * create only store the providers; nothing is fetched until get, which asks each Provider once, in
 * parameter order, and hands the results to newInstance. newInstance can also be called directly
 * with ready objects. Each get builds a new SchedulerRuntime; whether its dependencies are shared
 * between calls depends on what each Provider returns.
 */
package scheduling;

import android.content.Context;

import providers.Provider;

import store.EventStore;

import factory.Factory;

import repository.EventRepository;

import work.WorkScheduler;

import time.Clock;

import java.util.concurrent.Executor;

public final class SchedulerModule_Factory implements Factory<SchedulerRuntime> {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventUploader> uploaderProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Providers are stored as given, without null checks; a null one fails only when get calls it.
   */
  public SchedulerModule_Factory(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventUploader> uploaderProvider,
      Provider<Executor> executorProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.uploaderProvider = uploaderProvider;
    this.executorProvider = executorProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SchedulerRuntime get() {
    // Java evaluates arguments left to right, so context is fetched first and clock last; a
    // Provider that throws stops the build before any later Provider is asked.
    return newInstance(
        contextProvider.get(),
        eventStoreProvider.get(),
        eventRepositoryProvider.get(),
        uploaderProvider.get(),
        executorProvider.get(),
        workSchedulerProvider.get(),
        clockProvider.get());
  }

  /**
   * Static equivalent of the constructor, producing a new factory on each call.
   */
  public static SchedulerModule_Factory create(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventUploader> uploaderProvider,
      Provider<Executor> executorProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<Clock> clockProvider) {
    return new SchedulerModule_Factory(
        contextProvider,
        eventStoreProvider,
        eventRepositoryProvider,
        uploaderProvider,
        executorProvider,
        workSchedulerProvider,
        clockProvider);
  }

  public static SchedulerRuntime newInstance(
      Context context,
      EventStore eventStore,
      EventRepository eventRepository,
      EventUploader uploader,
      Executor executor,
      WorkScheduler workScheduler,
      Clock clock) {
    // No argument is checked here; each passes straight to the SchedulerRuntime constructor.
    return new SchedulerRuntime(
        context, eventStore, eventRepository, uploader, executor, workScheduler, clock);
  }
}
