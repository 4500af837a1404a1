// Stand-in for io.realm.RealmQuery (Realm Java): conditions on a stored class's fields, answered from
// the objects in the store.
package io.realm;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmStore.Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.add(object -> equal(RealmStore.value(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(object -> equal(RealmStore.value(object, fieldName), value));
        return this;
    }

    /**
     * Both ends are inclusive; a null field is outside every range.
     */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        conditions.add(object -> {
            Object value = RealmStore.value(object, fieldName);
            return value != null && ((Number) value).longValue() >= from && ((Number) value).longValue() <= to;
        });
        return this;
    }

    /**
     * The matching managed objects, in the order they were first stored.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        // Realm throws RealmException here, not IllegalStateException.
        if (!realm.configuration.allowQueriesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Queries on the UI thread are not allowed by this configuration");
        }
        return new RealmResults<>(realm.store.findAll(clazz, object -> {
            for (RealmStore.Condition condition : conditions) {
                if (!condition.matches(object)) {
                    return false;
                }
            }
            return true;
        }));
    }

    /**
     * Null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * The largest value of a numeric field among the matches; null when nothing matches.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : findAll()) {
            Number value = (Number) RealmStore.value(object, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    private static boolean equal(Object stored, Object value) {
        return stored == null ? value == null : stored.equals(value);
    }
}
