/*
 * Interface for attaching LinkedNodes to a root; merge defaults to null.
 */
package util.collect;

public interface Relay {
   void attach(LinkedNode node);

   LinkedNode getRoot();

   default LinkedNode merge(LinkedNode left, LinkedNode right, LinkedNode node) {
      return null;
   }
}
