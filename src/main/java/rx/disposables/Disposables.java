package rx.disposables;

import rx.internal.disposables.EmptyDisposable;
import rx.internal.functions.NullChecks;
import rx.internal.functions.Runnables;

public abstract class Disposables {

    /**
     * Always returns the same shared INSTANCE.
     */
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Returns a new instance per call, so disposing one leaves others untouched.
     */
    public static Disposable empty() {
        return fromRunnable(Runnables.EMPTY);
    }

    public static Disposable fromRunnable(Runnable run) {
        NullChecks.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
