/*
 * Factory methods for RxJava Disposable instances: one shared instance that is already disposed, a
 * new no-op one, and one that runs a given Runnable when disposed.
 */
package rx.disposables;

import java.util.Objects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public abstract class Disposables {

    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Each call builds a new RunnableDisposable around a no-op runnable. It is distinct from the
     * shared instance that disposed() returns.
     */
    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable run) {
        // A null runnable fails here, before any disposable is built.
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
