/*
 * t_2 implementation that runs work on one Android Handler. d posts a single delayed runnable. b
 * creates a worker that tags its messages with itself, so e can cancel all of them at once. Each
 * posted runnable is wrapped in b_3, which can be cancelled individually and reports any throwable
 * to yt.a_2.s. The boolean flag, when true, marks every message asynchronous.
 */
package ct;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import dt.d_2;

import java.util.concurrent.TimeUnit;

import zs.t_2;

final class b_2 extends t_2 {
    private final Handler c;
    private final boolean d;

    b_2(Handler c, boolean d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public t_2.c_2 b() {
        return new b_2.a_2(c, d);
    }

    @SuppressLint("NewApi")
    @Override
    public dt.c_2 d(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // The runnable returned by yt.a_2.u is the one wrapped and later run.
        run = yt.a_2.u(run);
        b_3 scheduled = new b_3(c, run);

        // The message's callback is the wrapper, so the Handler runs it directly instead of
        // passing it to handleMessage.
        Message message = Message.obtain(c, scheduled);
        if (d) {
            message.setAsynchronous(true);
        }

        // toMillis truncates, so 2 SECONDS posts after 2000 ms, while 500 MICROSECONDS posts with
        // 0 ms delay.
        c.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    private static final class a_2 extends t_2.c_2 {
        private final Handler a;
        private final boolean b;

        /**
         * Disposed flag; it is volatile because c and e may run on different threads.
         */
        private volatile boolean c;

        a_2(Handler a, boolean b) {
            this.a = a;
            this.b = b;
        }

        @SuppressLint("NewApi")
        @Override
        public dt.c_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker posts nothing and returns d_2.a() instead.
            if (c) {
                return d_2.a();
            }

            run = yt.a_2.u(run);
            b_3 scheduled = new b_3(a, run);

            Message message = Message.obtain(a, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (b) {
                message.setAsynchronous(true);
            }

            a.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to e().
            if (c) {
                // Only this runnable is removed here; e() may already have removed it through the
                // token.
                a.removeCallbacks(scheduled);
                return d_2.a();
            }

            return scheduled;
        }

        @Override
        public void e() {
            // The flag is set before removal. A concurrent c() that posts after the removal then
            // sees the flag in its re-check and removes its own message.
            c = true;
            // Removes every pending callback and message whose obj is this worker, which covers
            // everything this worker's c scheduled.
            a.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean g() {
            return c;
        }
    }

    private static final class b_3 implements Runnable, dt.c_2 {
        private final Handler a;
        private final Runnable b;

        private volatile boolean c; // Tracked solely for g().

        b_3(Handler a, Runnable b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void e() {
            // This removes only pending posts of this wrapper; it cannot stop a run already in
            // progress.
            a.removeCallbacks(this);
            c = true;
        }

        @Override
        public boolean g() {
            return c;
        }

        @Override
        public void run() {
            try {
                b.run();
            } catch (Throwable t) {
                yt.a_2.s(t);
            }
        }
    }
}
