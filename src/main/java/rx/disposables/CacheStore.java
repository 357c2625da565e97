/*
 * Container of RxJava disposables that can release them all at once. Entries live in an
 * OpenHashSet that is created lazily and guarded by synchronizing on this. The volatile disposed
 * flag is checked before taking the lock and again inside it. After dispose the container is
 * terminal: add disposes newcomers at once, and delete returns false. clear empties the set but
 * keeps accepting items. In both cases the detached set is disposed outside the lock through
 * disposeAll.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

public final class CacheStore implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and null again after dispose or clear. It is read and written only
     * under the lock.
     */
    OpenHashSet<Disposable> disposables;

    /**
     * Volatile so the unlocked early checks see a dispose made on another thread.
     */
    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");

        if (!disposed) {
            synchronized (this) {
                // Checked again because dispose may have run between the first check and taking
                // the lock.
                if (!disposed) {
                    OpenHashSet<Disposable> compositeDisposable = disposables;
                    if (compositeDisposable == null) {
                        compositeDisposable = new OpenHashSet<>();
                        disposables = compositeDisposable;
                    }
                    compositeDisposable.add(disposable);
                    return true;
                }
            }
        }

        // Reached only once the container is disposed. The item is released instead of being kept,
        // and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Removes the item without disposing it. Returns false when the container is disposed, has
        // no set yet, or does not hold the item.
        Objects.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> composite = disposables;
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

        OpenHashSet<Disposable> d;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Set under the lock before the set is detached. A concurrent add then disposes its
            // own item instead of adding it to a set that is being drained.
            disposed = true;
            d = disposables;
            disposables = null;
        }

        // Items are disposed after the lock is released, so slow dispose callbacks do not hold up
        // other callers.
        disposeAll(d);
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Only an item that was actually removed from this container gets disposed. An absent item
        // is left untouched.
        if (delete(disposable)) {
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
     * Works like dispose but leaves disposed false, so the container accepts new items afterward.
     */
    public void clear() {
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> d;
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
     * Every item is disposed before anything is thrown. Each failure also goes to Exceptions.throwIfFatal.
     * One failure is rethrown wrapped, and two or more become a CompositeException.
     */
    void disposeAll(OpenHashSet<Disposable> compositeDisposable) {
        if (compositeDisposable == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = compositeDisposable.keys();
        for (Object o : array) {
            // Slots that are not Disposable, such as null, fail this check and are skipped.
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // A RuntimeException or Error is rethrown as it is; only checked throwables get
                // wrapped.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
