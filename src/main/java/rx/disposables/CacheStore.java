package rx.disposables;

import java.util.ArrayList;
import java.util.List;

import rx.exceptions.CompositeException;
import rx.exceptions.ErrorHandler;
import rx.internal.disposables.DisposableContract;
import rx.internal.functions.NullChecks;
import rx.internal.util.CompositeDisposable;
import rx.internal.util.ExceptionUtils;

/**
 * Holds disposables until dispose. The inner composite is created on the first add, and every
 * change is made under this object's monitor.
 */
public final class CacheStore implements Disposable, DisposableContract {
    CompositeDisposable disposables;

    /**
     * Volatile so the unlocked fast-path checks see a dispose made on another thread.
     */
    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        NullChecks.requireNonNull(disposable, "disposable is null");

        // The flag is checked again under the lock, because dispose may have run between the two
        // reads.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    CompositeDisposable compositeDisposable = disposables;
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                        disposables = compositeDisposable;
                    }
                    compositeDisposable.add(disposable);
                    return true;
                }
            }
        }

        // The store is already disposed, so the incoming item is disposed at once and nothing is
        // kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        NullChecks.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            CompositeDisposable composite = disposables;
            if (composite == null || !composite.remove(disposable)) {

                return false;
            }
        }

        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        CompositeDisposable d;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            d = disposables;
            disposables = null;
        }

        disposeAll(d);
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Disposes the item only when this store actually held it.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Same as dispose, except the store stays open and later adds are kept.
     */
    public void clear() {
        if (disposed) {
            return;
        }

        CompositeDisposable d;
        synchronized (this) {
            if (disposed) {
                return;
            }

            d = disposables;
            disposables = null;
        }

        disposeAll(d);
    }

    /**
     * Every item is disposed before anything is thrown. Each failure also goes to ErrorHandler.
     * One failure is rethrown wrapped, and two or more become a CompositeException.
     */
    void disposeAll(CompositeDisposable compositeDisposable) {
        if (compositeDisposable == null) {
            return;
        }
        List<Throwable> errors = null;
        // Iterates over a snapshot array instead of the live composite.
        Object[] array = compositeDisposable.toArray();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    ErrorHandler.handle(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionUtils.wrapException(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
