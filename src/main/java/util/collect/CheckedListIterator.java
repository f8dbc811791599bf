/*
 * Two-way, mutating iterator over an ObjectList that fails fast: each operation compares the
 * list's modification count with the recorded one and throws ConcurrentModificationException on a
 * difference. cursor is the index of the element last passed going forward; lastReturned is the
 * element set and remove act on, or -1 for none.
 */
package util.collect;

import errors.NothingValueException;

import markers.MappedMarker;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

public final class CheckedListIterator implements ListIterator, MappedMarker {
   private final ObjectList list;
   private int cursor;
   private int lastReturned;
   private int expectedModCount;

   public CheckedListIterator(ObjectList list, int index) {
      this.list = list;
      // Starting at index 0 gives cursor -1, so the first next() reads element 0 and hasPrevious
      // is false.
      this.cursor = index - 1;
      this.lastReturned = -1;
      this.expectedModCount = ListUtils.modCountOf(this.list);
   }

   private final void checkForComodification() {
      if (ListUtils.modCountOf(this.list) != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public void add(Object element) {
      this.checkForComodification();
      this.list.add(this.cursor + 1, element);
      // Inserts just after the cursor and advances past it, so next() returns the element that
      // followed; lastReturned -1 blocks a following set.
      this.lastReturned = -1;
      ++this.cursor;
      // Re-reading the count after its own change keeps the iterator from tripping its own check.
      this.expectedModCount = ListUtils.modCountOf(this.list);
   }

   @Override
   public boolean hasNext() {
      return this.cursor < this.list.size() - 1;
   }

   @Override
   public boolean hasPrevious() {
      return this.cursor >= 0;
   }

   @Override
   public Object next() {
      this.checkForComodification();
      this.lastReturned = this.cursor + 1;
      ListUtils.checkIndex(this.lastReturned, this.list.size());
      Object ret = this.list.get(this.lastReturned);
      this.cursor = this.lastReturned;
      return ret;
   }

   @Override
   public int nextIndex() {
      return this.cursor + 1;
   }

   @Override
   public Object previous() {
      this.checkForComodification();
      ListUtils.checkIndex(this.cursor, this.list.size());
      this.lastReturned = this.cursor;
      Object ret = this.list.get(this.lastReturned);
      --this.cursor;
      return ret;
   }

   @Override
   public int previousIndex() {
      return this.cursor;
   }

   @Override
   public void remove() {
      this.checkForComodification();
      this.list.remove(this.lastReturned);
      // After next() lastReturned equals cursor, so the cursor steps back; after previous() it is
      // cursor + 1 and the cursor stays. Example: previous() from cursor 2 reads element 2 and
      // leaves cursor 1; removing element 2 keeps cursor 1.
      if (this.lastReturned <= this.cursor) {
         --this.cursor;
      }
      this.lastReturned = -1;
      this.expectedModCount = ListUtils.modCountOf(this.list);
   }

   @Override
   public void set(Object element) {
      this.checkForComodification();
      if (this.lastReturned < 0) {
         ListUtils.invalidSet();
         throw new NothingValueException();
      } else {
         this.list.set(this.lastReturned, element);
         this.expectedModCount = ListUtils.modCountOf(this.list);
      }
   }
}
