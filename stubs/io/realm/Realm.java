// Stand-in for io.realm.Realm (Realm Java, whose native library runs only on Android devices): an
// instance opens the store of its configuration's name, which keeps real objects for the life of the
// process. Writes run in transactions, one at a time; async ones on a background thread, with their
// callbacks on the calling thread's looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {

    private static final ExecutorService ASYNC_WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });

    static Context applicationContext;

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration.path);
    }

    /**
     * Must run before a configuration is built: the stores live under this context's files folder.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Realm gives one reference-counted instance per thread and configuration; this stub opens a
     * new instance on every call.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        // Realm throws RealmException here, not IllegalStateException.
        if (!configuration.allowWritesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Writes on the UI thread are not allowed by this configuration");
        }
        synchronized (store) {
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; the outcome is posted to
     * the calling thread's looper.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Async transactions need a thread with a Looper for their callbacks");
        }
        Handler caller = new Handler(Looper.myLooper());
        ASYNC_WRITER.execute(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
                if (onSuccess != null) {
                    caller.post(onSuccess::onSuccess);
                }
            } catch (Throwable error) {
                if (onError != null) {
                    caller.post(() -> onError.onError(error));
                }
            } finally {
                realm.close();
            }
        });
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Inside a transaction only. Returns the managed object, which replaces the fields of a stored
     * object with the same primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("copyToRealmOrUpdate needs a transaction");
        }
        return store.copyToRealmOrUpdate(object);
    }

    /**
     * Unmanaged copies: they stay readable after close, and changing them changes nothing stored.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmStore.copy(object));
        }
        return copies;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    /**
     * Only closing is checked here; Realm also throws when an instance is used from a thread other
     * than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
