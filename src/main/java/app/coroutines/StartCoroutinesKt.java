/*
 * Helpers that start a suspended computation on its dispatcher. Each one lets the context's
 * interceptor wrap a continuation and then resumes it with Unit through resumeCancellableWith. If
 * anything throws while starting, the throwable goes to the completion continuation as a failed
 * Result and is then rethrown unchecked. The $default variant settles the optional cancellation
 * callback before delegating.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class StartCoroutinesKt {
    /**
     * Resumes the given continuation itself. Completion is touched only when starting throws.
     */
    public static final void startCoroutine(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // Passes no onCancellation callback, unlike startCoroutineWithReceiver.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            StartCoroutinesKt.resumeWithException(completion, e);
        }
    }

    public static final void startCoroutineWithReceiver(final Function2 startCoroutineCancellable, Object receiver, Continuation completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Builds a new coroutine from the block bound to receiver and completion, so
            // completion gets the block's outcome once it finishes.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(startCoroutineCancellable, receiver, completion));
            Result.Companion companion = Result.Companion;
            // The caller's onCancellation goes to the dispatcher unchanged and may be null.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            StartCoroutinesKt.resumeWithException(completion, e);
        }
    }

    public static void startCoroutineWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object handler) {
        // When the bit with value 4 is set in mask, the passed onCancellation is replaced by null.
        // The handler argument is never read.
        if ((mask & 4) != 0) {
            onCancellation = (Function1) null;
        }
        StartCoroutinesKt.startCoroutineWithReceiver(block, receiver, completion, onCancellation);
    }

    private static final void resumeWithException(Continuation completion, Throwable e) {
        Result.Companion companion = Result.Companion;
        // Completion sees the failure first, and then the same throwable, unwrapped, propagates to
        // the caller.
        completion.resumeWith(ResultKt.createFailure(e));
        // sneakyThrow never returns. The outer throw only marks this path as ending.
        throw StartCoroutinesKt.<RuntimeException>sneakyThrow(e);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
