/*
 * Holds a single static t_2 that posts work to the main thread's Looper. a() returns it after
 * passing it through bt.a_2.e. The nested holder class builds the instance only when the Callable
 * first reads it.
 */
package ct;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import zs.t_2;

public final class a_2 {

    private static final t_2 a = bt.a_2.d(new Callable<t_2>() {
        @Override
        public t_2 call() {
            return b_2.a;
        }
    });

    public static t_2 a() {
        return bt.a_2.e(a);
    }

    private static final class b_2 {
        /**
         * The false flag means messages from this instance are not marked asynchronous.
         */
        static final t_2 a = new ct.b_2(new Handler(Looper.getMainLooper()), false);
    }
}
