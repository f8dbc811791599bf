/*
 * Node of a singly linked chain carrying a long value; the no-argument constructor takes its value
 * from IdSource's next id.
 */
package util.collect;

public abstract class LinkedNode {
   private LinkedNode next;
   private long value;

   public LinkedNode(long value) {
      this.value = value;
   }

   public abstract LinkedNode copy();

   public LinkedNode copyWithValue(long newValue) {
      // The copy receives newValue while this node keeps its own.
      LinkedNode n = this.copy();
      n.value = newValue;
      return n;
   }

   public abstract void link(LinkedNode next);

   public final LinkedNode getNext() {
      return this.next;
   }

   public final long getValue() {
      return this.value;
   }

   public final void setNext(LinkedNode next) {
      this.next = next;
   }

   public final void setValue(long value) {
      this.value = value;
   }

   public LinkedNode() {
      this(IdSource.instance().nextId());
   }
}
