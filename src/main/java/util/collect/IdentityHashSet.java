/*
 * Set of objects matched by identity, kept as two parallel arrays sorted by identity hash: the
 * hashes and weak references to the values. add finds the slot with indexOf, which binary searches
 * the hashes and hands ties to scanForIdentity; both return the index when found, or -(insertion
 * point + 1) otherwise.
 */
package util.collect;

import collections.ArrayCopy;

import support.IdentityHash;
import support.WeakEntry;

import java.lang.ref.Reference;

public final class IdentityHashSet {
   private int size;
   private int[] hashes = new int[16];
   private WeakEntry[] values = new WeakEntry[16];

   // Binary search on the sorted hashes; entries with an equal hash are compared by identity.
   private final int indexOf(Object value, int hash) {
      int high = this.size - 1;
      int low = 0;
      while (low <= high) {
         // Parses as (low + high) >>> 1; the unsigned shift keeps the midpoint non-negative even
         // if the sum overflows.
         int mid = low + high >>> 1;
         int midHash = this.hashes[mid];
         if (midHash < hash) {
            low = mid + 1;
            continue;
         }
         if (midHash > hash) {
            high = mid - 1;
            continue;
         }
         Reference reference = this.values[mid];
         // A cleared weak reference reads as null and so never matches a non-null value.
         if (value == (reference != null ? reference.get() : null)) {
            return mid;
         }
         return this.scanForIdentity(mid, value, hash);
      }
      // A miss returns -(low + 1). Example: hashes [3, 7, 9] searched for 8 end with low 2 and
      // return -3, which add turns into slot 2.
      low++;
      return -low;
   }

   private final int scanForIdentity(int index, Object value, int hash) {
      int before = index - 1;
      while (true) {
         Object current = null;
         if (-1 >= before || this.hashes[before] != hash) {
            break;
         }
         Reference reference = this.values[before];
         if (reference != null) {
            current = reference.get();
         }
         if (current == value) {
            return before;
         }
         before--;
      }
      int after = index + 1;
      int size = this.size;
      while (true) {
         if (after >= size) {
            after = this.size;
            break;
         }
         if (this.hashes[after] != hash) {
            break;
         }
         Reference reference = this.values[after];
         if ((reference != null ? reference.get() : null) == value) {
            return after;
         }
         after++;
      }
      // Not found in the run of equal hashes, so the insertion point is just past the run.
      // Example: size 3 with every hash 5 returns -4, and add inserts at 3.
      after++;
      return -after;
   }

   public final boolean add(Object value) {
      int size = this.size;
      int hash = IdentityHash.of(value);
      int found;
      if (size > 0) {
         found = this.indexOf(value, hash);
         if (found >= 0) {
            return false;
         }
      } else {
         found = -1;
      }
      int insertAt = -(found + 1);
      WeakEntry[] values = this.values;
      int capacity = values.length;
      // A full array doubles, for example 16 to 32; entries before insertAt keep their index and
      // the rest move up one, in both arrays.
      if (size == capacity) {
         int newCapacity = capacity * 2;
         WeakEntry[] newValues = new WeakEntry[newCapacity];
         int[] newHashes = new int[newCapacity];
         int shifted = insertAt + 1;
         System.arraycopy(values, insertAt, newValues, shifted, size - insertAt);
         System.arraycopy(this.values, 0, newValues, 0, insertAt);
         ArrayCopy.copyInto(this.hashes, newHashes, shifted, insertAt, size);
         ArrayCopy.copyIntoWithDefaults(this.hashes, newHashes, 0, 0, insertAt, 6, null);
         this.values = newValues;
         this.hashes = newHashes;
      } else {
         int shifted = insertAt + 1;
         System.arraycopy(values, insertAt, values, shifted, size - insertAt);
         int[] hashes = this.hashes;
         ArrayCopy.copyInto(hashes, hashes, shifted, insertAt, size);
      }

      this.values[insertAt] = new WeakEntry(value);
      this.hashes[insertAt] = hash;
      ++this.size;
      return true;
   }

   /**
    * Returns the live array, so writes through it change the set directly.
    */
   public final int[] getHashes() {
      return this.hashes;
   }

   public final int getSize() {
      return this.size;
   }

   public final WeakEntry[] getValues() {
      return this.values;
   }

   /**
    * Lookups only consider the first size entries, so this changes which entries the set sees.
    */
   public final void setSize(int size) {
      this.size = size;
   }
}
