/*
 * Keeps bit flags in an atomic integer; setFlag retries compare-and-set until its update wins,
 * returning early when flag already shares a bit with the stored value.
 */
package util.collect;

import support.AtomicIntBox;

public abstract class FlaggedObject implements Relay {
   private final AtomicIntBox flags = new AtomicIntBox(0);

   public final boolean hasFlag(int flag) {
      return (flag & FlagBits.of(this.flags.get())) != 0;
   }

   public final void setFlag(int flag) {
      int current;
      int updated;
      do {
         current = FlagBits.of(this.flags.get());
         if ((flag & current) != 0) {
            return;
         }

         updated = FlagBits.of(flag | current);
      } while(!this.flags.compareAndSet(current, updated));

   }
}
