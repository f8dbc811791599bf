/*
 * Read-only list iterator over a SubList, reading each element through the view's get, which also
 * checks for changes to the backing list. cursor.value is the index of the element last passed
 * going forward; each mutating method calls ListUtils.unsupportedModification and throws
 * NothingValueException should that call return.
 */
package util.collect;

import errors.NothingValueException;

import internal.IntHolder;

import markers.MappedMarker;

import java.util.ListIterator;

public final class SubListIterator implements ListIterator, MappedMarker {
   final IntHolder cursor;
   final SubList subList;

   SubListIterator(IntHolder cursor, SubList subList) {
      this.cursor = cursor;
      this.subList = subList;
   }

   public Void unsupportedAdd(Object element) {
      ListUtils.unsupportedModification();
      throw new NothingValueException();
   }

   @Override
   public void add(Object element) {
      this.unsupportedAdd(element);
   }

   public Void unsupportedRemove() {
      ListUtils.unsupportedModification();
      throw new NothingValueException();
   }

   public Void unsupportedSet(Object element) {
      ListUtils.unsupportedModification();
      throw new NothingValueException();
   }

   @Override
   public boolean hasNext() {
      return this.cursor.value < this.subList.size() - 1;
   }

   @Override
   public boolean hasPrevious() {
      return this.cursor.value >= 0;
   }

   @Override
   public Object next() {
      int next = this.cursor.value + 1;
      // Bounds are checked before the cursor moves, so a failed call leaves it unchanged: with
      // size 2 and cursor 1, index 2 fails.
      ListUtils.checkIndex(next, this.subList.size());
      this.cursor.value = next;
      return this.subList.get(next);
   }

   @Override
   public int nextIndex() {
      return this.cursor.value + 1;
   }

   @Override
   public Object previous() {
      int prev = this.cursor.value;
      ListUtils.checkIndex(prev, this.subList.size());
      // Returns the element at the cursor and steps back, so a next() right after returns it
      // again.
      this.cursor.value = prev - 1;
      return this.subList.get(prev);
   }

   @Override
   public int previousIndex() {
      return this.cursor.value;
   }

   @Override
   public void remove() {
      this.unsupportedRemove();
   }

   @Override
   public void set(Object element) {
      this.unsupportedSet(element);
   }
}
