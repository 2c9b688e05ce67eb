/*
 * Gives the RxJava schedulers for main, I/O, computation and theme-image work.
 */
package com.midelin.core.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler main();
    Scheduler io();
    Scheduler computation();
    Scheduler themeImageScheduler();
}
