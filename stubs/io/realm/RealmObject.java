// Stand-in for io.realm.RealmObject (Realm Java, whose native library runs only on Android devices):
// the base of the app's stored classes. An object is managed while it sits in a Realm's store (it came
// from copyToRealmOrUpdate or a query); an object made with new or copied out is not.
package io.realm;

public abstract class RealmObject {

    /**
     * The store holding this object; null while it is not managed.
     */
    transient RealmStore store;

    /**
     * Removes this object from its store. Only a managed object can do this.
     */
    public final void deleteFromRealm() {
        // Realm throws IllegalArgumentException for an unmanaged object, not
        // IllegalStateException.
        if (store == null) {
            throw new IllegalStateException("Only an object managed by a Realm can be deleted");
        }
        store.delete(this);
    }
}
