package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test is a new start of the program; on a phone a new start is a new process. Here the tests share the JVM, and
 * a screen that an earlier test left open keeps its Rx work going (a poll, a request's answer), which delivers to the
 * main thread. A delivery posted while Robolectric sets up the next test runs before that test's application exists,
 * and the old screen's frame then fails (no ActivityThread). At each test's set-up the main-thread schedulers of both
 * RxAndroids drop the deliveries of chains subscribed in earlier tests, as the ended process's would never come.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    private static final Object LOCK = new Object();
    private static volatile int run;

    @Override
    public void onSetupApplicationState() {
        synchronized (LOCK) {
            run++;
        }
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(Main2::new);
        io.reactivex.rxjava3.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(Main3::new);
    }

    /** RxAndroid 2's main thread; each worker (a subscription's deliveries) runs only within the test it began in. */
    private static final class Main2 extends io.reactivex.Scheduler {
        private final io.reactivex.Scheduler main;

        Main2(io.reactivex.Scheduler main) {
            this.main = main;
        }

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            int born = run;
            return new Worker() {
                @Override
                public io.reactivex.disposables.Disposable schedule(Runnable task, long delay, java.util.concurrent.TimeUnit unit) {
                    synchronized (LOCK) {
                        return born == run ? worker.schedule(task, delay, unit) : io.reactivex.disposables.Disposables.disposed();
                    }
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        @Override
        public io.reactivex.disposables.Disposable scheduleDirect(Runnable task, long delay, java.util.concurrent.TimeUnit unit) {
            return main.scheduleDirect(task, delay, unit);
        }
    }

    /** RxAndroid 3's main thread, as {@link Main2}. */
    private static final class Main3 extends io.reactivex.rxjava3.core.Scheduler {
        private final io.reactivex.rxjava3.core.Scheduler main;

        Main3(io.reactivex.rxjava3.core.Scheduler main) {
            this.main = main;
        }

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            int born = run;
            return new Worker() {
                @Override
                public io.reactivex.rxjava3.disposables.Disposable schedule(Runnable task, long delay, java.util.concurrent.TimeUnit unit) {
                    synchronized (LOCK) {
                        return born == run ? worker.schedule(task, delay, unit) : io.reactivex.rxjava3.disposables.Disposable.disposed();
                    }
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        @Override
        public io.reactivex.rxjava3.disposables.Disposable scheduleDirect(Runnable task, long delay, java.util.concurrent.TimeUnit unit) {
            return main.scheduleDirect(task, delay, unit);
        }
    }
}
