/*
 * Adapts a Set<Integer> to the IAB TCF library's IntIterable type. The factory's single instance
 * wraps the set. The wrapper answers contains, equality and hashing from its own copy of the set.
 * Each intIterator call starts a fresh iterator over a list built from that copy.
 */
package app.consent;

import com.iabtcf.utils.IntIterable;
import com.iabtcf.utils.IntIterator;

import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntIterableFactory {
   public static final IntIterableFactory INSTANCE = new IntIterableFactory();

   private IntIterableFactory() {
   }

   public final IntIterable toIntIterable(Set<Integer> intSet) {
      Intrinsics.checkNotNullParameter(intSet, "intSet");
      return new SetIntIterable(intSet);
   }

   public static final class SetIntIterable extends IntIterable {
      private final Set<Integer> set;

      public SetIntIterable(Set<Integer> intSet) {
         Intrinsics.checkNotNullParameter(intSet, "intSet");
         // toSet copies the input, so later changes to the caller's set do not show through.
         this.set = CollectionsKt.toSet(intSet);
      }

      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof IntIterable)) {
            return false;
         } else {
            // Compares element sets, so this wrapper equals any IntIterable holding the same ints,
            // whatever its class; hashCode uses the same set so the two stay consistent.
            return Intrinsics.areEqual(this.set, ((IntIterable)obj).toSet());
         }
      }

      public boolean contains(int value) {
         return this.set.contains(value);
      }

      public SetIntIterator intIterator() {
         return new SetIntIterator(this.set);
      }

      public int hashCode() {
         return this.set.hashCode();
      }
   }

   public static final class SetIntIterator implements IntIterator {
      private final Iterator<Integer> iterator;

      public SetIntIterator(Set<Integer> intSet) {
         Intrinsics.checkNotNullParameter(intSet, "intSet");
         this.iterator = CollectionsKt.toList(intSet).iterator();
      }

      public Integer next() {
         return (Integer)this.iterator.next();
      }

      @Override
      public boolean hasNext() {
         return this.iterator.hasNext();
      }

      @Override
      public int nextInt() {
         return (Integer)this.iterator.next();
      }

      public void remove() {
         this.iterator.remove();
      }
   }
}
