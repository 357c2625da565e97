// Stand-in for androidx.lifecycle.LiveDataReactiveStreams (artifact lifecycle-reactivestreams, not
// served here): a LiveData that is subscribed to a Reactive Streams Publisher while it has active
// observers, and cancels the subscription when it has none.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {

        private final Publisher<T> publisher;
        private final AtomicReference<LiveDataSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            LiveDataSubscriber subscriber = new LiveDataSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            LiveDataSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        /** Holds its Subscription; CANCELLED once cancelled, so a late onSubscribe cancels at once. */
        final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {

            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (current.get() == this) {
                    // Items that arrive after this subscriber has been cancelled or replaced are
                    // dropped here, whereas the lifecycle-reactivestreams subscriber posts every
                    // item it receives.
                    postValue(item);
                }
            }

            @Override
            public void onError(Throwable ex) {
                current.compareAndSet(this, null);
                // LiveData has no error channel: the error is thrown on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException("The publisher behind a LiveData failed; handle errors upstream", ex);
                });
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                Subscription s = getAndSet(CANCELLED);
                if (s != null && s != CANCELLED) {
                    s.cancel();
                }
            }
        }
    }

    private static final Subscription CANCELLED = new Subscription() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };
}
