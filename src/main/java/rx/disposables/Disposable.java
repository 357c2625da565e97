/*
 * Declares a resource that can be released with dispose and queried with isDisposed.
 */
package rx.disposables;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
