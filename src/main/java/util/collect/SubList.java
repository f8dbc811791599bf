/*
 * Mutable view of the backing ObjectList starting at offset and spanning size elements, with every
 * view index shifted by offset. Element reads and writes first compare the backing list's
 * modification count with the stored one and throw ConcurrentModificationException on a mismatch;
 * changes made through the view update size and re-read the count, while changes made to the
 * backing list elsewhere invalidate the view. Iterators from the view use SubListIterator and
 * cannot modify.
 */
package util.collect;

import collections.PrimitiveIntIterator;

import guard.Preconditions;

import internal.CollectionArrays;
import internal.Equality;
import internal.IntHolder;

import markers.MutableListMarker;

import ranges.RangeUtils;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubList implements List, MutableListMarker {
   private final ObjectList backing;
   private final int offset;
   private int size;
   private int modCount;

   public SubList(ObjectList backing, int offset, int toIndex) {
      this.backing = backing;
      this.offset = offset;
      this.modCount = ListUtils.modCountOf(backing);
      // size is toIndex minus offset; offset 2 and toIndex 5 give a three-element view over
      // backing indexes 2 to 4.
      this.size = toIndex - this.offset;
   }

   private final void checkModCount() {
      if (ListUtils.modCountOf(this.backing) != this.modCount) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public boolean add(Object value) {
      this.checkModCount();
      // Appends right after the view's last element in the backing list, shifting later backing
      // elements up by one.
      this.backing.add(this.offset + this.size(), value);
      this.size = this.size() + 1;
      this.modCount = ListUtils.modCountOf(this.backing);
      return true;
   }

   @Override
   public boolean addAll(int index, Collection elements) {
      this.checkModCount();
      // index is relative to the view and is shifted by offset before reaching the backing list;
      // size grows only when something was added.
      boolean added = this.backing.addAll(index + this.offset, elements);
      if (added) {
         this.size = this.size() + elements.size();
         this.modCount = ListUtils.modCountOf(this.backing);
      }

      return added;
   }

   @Override
   public void clear() {
      // An empty view skips both the count check and the backing call.
      if (this.size() > 0) {
         this.checkModCount();
         ObjectList backing = this.backing;
         int offset = this.offset;
         backing.removeRange(offset, this.size() + offset);
         this.size = 0;
         this.modCount = ListUtils.modCountOf(this.backing);
      }

   }

   @Override
   public boolean contains(Object element) {
      return this.indexOf(element) >= 0;
   }

   @Override
   public boolean containsAll(Collection elements) {
      Iterable iterable = (Iterable)elements;
      if ((iterable instanceof Collection) && ((Collection)iterable).isEmpty()) {
         return true;
      }
      for (Object element : iterable) {
         if (!this.contains(element)) {
            return false;
         }
      }
      return true;
   }

   public int getSize() {
      return this.size;
   }

   public Object removeAt(int index) {
      this.checkModCount();
      Object removed = this.backing.remove(this.offset + index);
      this.size = this.size() - 1;
      this.modCount = ListUtils.modCountOf(this.backing);
      return removed;
   }

   @Override
   public Object get(int index) {
      this.checkModCount();
      ListUtils.checkIndex(index, this.size());
      return this.backing.get(this.offset + index);
   }

   @Override
   public int indexOf(Object element) {
      this.checkModCount();
      int offset = this.offset;
      Iterator iterator = RangeUtils.until(offset, this.size() + offset).iterator();
      while (iterator.hasNext()) {
         int i = ((PrimitiveIntIterator)iterator).nextInt();
         if (Equality.areEqual(element, this.backing.get(i))) {
            // Converts back to a view index: with offset 3, a match at backing index 5 returns 2.
            return i - this.offset;
         }
      }
      return -1;
   }

   @Override
   public boolean isEmpty() {
      return this.size() == 0;
   }

   @Override
   public Iterator iterator() {
      return this.listIterator();
   }

   @Override
   public int lastIndexOf(Object element) {
      this.checkModCount();

      // Walks backing indexes from the view's last element down to offset, so the highest match
      // wins.
      for(int i = this.offset + this.size() - 1; i >= this.offset; --i) {
         if (Equality.areEqual(element, this.backing.get(i))) {
            return i - this.offset;
         }
      }

      return -1;
   }

   @Override
   public ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final Object remove(int index) {
      return this.removeAt(index);
   }

   // Every element is removed; the result tells whether any removal happened.
   @Override
   public boolean removeAll(Collection elements) {
      Iterator iterator = elements.iterator();
      boolean removed = false;
      while (iterator.hasNext()) {
         // remove runs before the ||, so every element of the collection is tried even after an
         // earlier success; each call removes only the first match.
         if (this.remove(iterator.next()) || removed) {
            removed = true;
         }
      }
      return removed;
   }

   @Override
   public boolean retainAll(Collection elements) {
      this.checkModCount();
      ObjectList backing = this.backing;
      int offset = this.offset;
      // retainRange reports how many elements it removed, and that count shrinks the view.
      int removed = backing.retainRange(elements, offset, this.size() + offset);
      if (removed > 0) {
         this.modCount = ListUtils.modCountOf(this.backing);
         this.size = this.size() - removed;
      }

      return removed > 0;
   }

   @Override
   public Object set(int index, Object element) {
      // The index is checked before the count, so a bad index is reported even when the view is
      // stale.
      ListUtils.checkIndex(index, this.size());
      this.checkModCount();
      Object previous = this.backing.set(index + this.offset, element);
      this.modCount = ListUtils.modCountOf(this.backing);
      return previous;
   }

   @Override
   public final int size() {
      return this.getSize();
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      boolean inBounds;
      if (fromIndex >= 0 && fromIndex <= toIndex && toIndex <= this.size()) {
         inBounds = true;
      } else {
         inBounds = false;
      }

      if (!inBounds) {
         Preconditions.throwIllegalArgument("fromIndex or toIndex are out of bounds");
      }

      this.checkModCount();
      // Offsets add up: with this offset 2, subList(1, 3) covers backing indexes 3 to 4. The new
      // view keeps its own size, so changes made through it do not update this view's size.
      return new SubList(this.backing, fromIndex + this.offset, toIndex + this.offset);
   }

   @Override
   public Object[] toArray() {
      return CollectionArrays.toArray(this);
   }

   @Override
   public ListIterator listIterator(int index) {
      this.checkModCount();
      IntHolder cursorObj = new IntHolder();
      // The cursor starts one before index and is not bounds-checked here; the iterator's first
      // next() checks it.
      cursorObj.value = index - 1;
      return new SubListIterator(cursorObj, this);
   }

   @Override
   public boolean remove(Object element) {
      int index = this.indexOf(element);
      if (index >= 0) {
         // Calls the int overload, removing by position rather than by value.
         this.remove(index);
         return true;
      }

      return false;
   }

   @Override
   public Object[] toArray(Object[] array) {
      return CollectionArrays.toTypedArray(this, array);
   }

   @Override
   public void add(int index, Object element) {
      this.checkModCount();
      this.backing.add(this.offset + index, element);
      this.size = this.size() + 1;
      this.modCount = ListUtils.modCountOf(this.backing);
   }

   @Override
   public boolean addAll(Collection elements) {
      return this.addAll(this.size(), elements);
   }
}
