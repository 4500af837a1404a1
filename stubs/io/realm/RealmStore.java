// Part of the stand-in for Realm Java: the objects of one realm (one name under the app's files
// folder), kept for the life of the process. Fields are read and copied by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /**
     * Per stored class, its objects by primary key, in the order they were first stored.
     */
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

    interface Condition {
        boolean matches(RealmObject object);
    }

    static synchronized RealmStore open(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    /**
     * Stores a copy of an unmanaged object, or writes its fields into the managed object that has the
     * same primary key, and returns the managed one.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // No write transaction is needed here, unlike Realm, which throws IllegalStateException
        // when this is called outside one.
        if (object.store == this) {
            return object;
        }
        Class<?> type = object.getClass();
        Field key = null;
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
            if (field.isAnnotationPresent(Required.class) && value(object, field) == null) {
                throw new IllegalArgumentException(type.getSimpleName() + "." + field.getName() + " is required but null");
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no @PrimaryKey field");
        }
        LinkedHashMap<Object, RealmObject> table = table(type);
        Object id = value(object, key);
        RealmObject managed = table.get(id);
        if (managed == null) {
            managed = newInstance(type);
            managed.store = this;
            table.put(id, managed);
        }
        copyFields(object, managed);
        return (E) managed;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> findAll(Class<E> type, Condition condition) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : table(type).values()) {
            if (condition.matches(object)) {
                found.add((E) object);
            }
        }
        return found;
    }

    synchronized void delete(RealmObject object) {
        // Realm also needs a write transaction here and leaves the deleted object invalid; this
        // stub only drops it from the table.
        table(object.getClass()).values().remove(object);
        object.store = null;
    }

    /**
     * An unmanaged object with the same field values.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        copyFields(object, copy);
        return copy;
    }

    /**
     * The value of the named field of a stored class.
     */
    static Object value(RealmObject object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return value(object, field);
            }
        }
        throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no field " + fieldName);
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(type, table);
        }
        return table;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object value(RealmObject object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : fields(from.getClass())) {
                // Fields are copied by reference, so a linked RealmObject or list is not stored in
                // turn, as Realm would store it.
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
    }
}
