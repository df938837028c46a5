/*
 * Passes its fixed long to the onValueChanged method of each listener it is invoked with. The
 * listener must be a Session2.SessionListener, or the cast fails.
 */
package unnamed;

public final class LongValueConsumer implements Observer2.Callback {
   public final long value;

   public LongValueConsumer(long value) {
      super();
      this.value = value;
   }

   @Override
   public final void invoke(Object listener) {
      long value = this.value;
      ((Session2.SessionListener)listener).onValueChanged(value);
   }
}
