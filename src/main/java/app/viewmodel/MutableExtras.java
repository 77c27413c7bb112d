/*
 * Editable CreationExtras that starts from a copy of another extras' map entries and adds or
 * replaces entries through set.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutableExtras extends CreationExtras {

    public MutableExtras(CreationExtras initialExtras) {
        getMap().putAll(initialExtras.getMap());
    }

    public MutableExtras(CreationExtras creationExtras, int i, DefaultConstructorMarker defaultMarker) {
        // When bit 0 of i is set, the argument is ignored and CreationExtras.Empty.INSTANCE is
        // copied instead; the no-argument constructor passes 1.
        this((i & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }

    public MutableExtras() {
        this(null, 1, null);
    }

    public final <T> void set(CreationExtras.Key<T> key, T t) {
        getMap().put(key, t);
    }
}
