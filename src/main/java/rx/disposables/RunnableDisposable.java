/*
 * Disposable that holds a Runnable through ReferenceDisposable and runs it when onDisposed
 * receives that value.
 */
package rx.disposables;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDisposed(Runnable value) {
        execute(value);
    }

    protected void execute(Runnable run) {
        // Runs on the thread that disposes. Any exception from the runnable propagates to that
        // caller.
        run.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
