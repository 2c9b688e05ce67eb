/*
 * Builds an InterrupterLoader by passing a set of Interrupt values to the module's provider
 * method. get() resolves the set through its Provider at call time and hands it to the static
 * method. Code that already holds a set can call that static method directly.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory implements Factory<InterrupterLoader> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  /**
   * Supplies the set of Interrupt values to turn into a loader; an empty set is passed on to the
   * module unchanged.
   */
  private final Provider<Set<Interrupt>> interruptsProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory(ThreadListFragmentComponent.ThreadListFragmentModule module, Provider<Set<Interrupt>> interruptsProvider) {
    this.module = module;
    this.interruptsProvider = interruptsProvider;
  }

  @Override
  public InterrupterLoader get() {
    // The set is fetched anew on every get(), so a new loader sees whatever the set binding yields
    // at that moment.
    return provideInterrupterLoader$discussions_library_release(module, interruptsProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<Set<Interrupt>> interruptsProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory(module, interruptsProvider);
  }

  public static InterrupterLoader provideInterrupterLoader$discussions_library_release(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Set<Interrupt> interrupts) {
    // A null loader from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.provideInterrupterLoader$discussions_library_release(interrupts));
  }
}
