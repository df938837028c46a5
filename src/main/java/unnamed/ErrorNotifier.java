/*
 * Delivers a stored exception to an error callback when run, choosing the callback by kind. Kind 0
 * casts the target to CallbackOwner and the error to ErrorEvent and calls the owner's listener.
 * Any other kind casts them to GetRequestHolder and Failure and calls its callback. If the objects
 * do not match the kind, the cast throws ClassCastException.
 */
package unnamed;

public final class ErrorNotifier implements Runnable {
   public final int kind;
   public final Holder target;
   public final Exception error;

   public ErrorNotifier(Holder target, Exception error, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.error = error;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Exception error = this.error;
      Holder target = this.target;
      switch (kind) {
         case 0:
         {
            CallbackOwner callbackOwner = (CallbackOwner) target;
            ErrorEvent errorEvent = (ErrorEvent) error;
            Listener listener = callbackOwner.listener;
            // When the listener is unset, throwUninitialized is called with the name "callback"
            // and onError is never reached.
            if (listener == null) {
               ObjectUtils.throwUninitialized("callback");
               throw null;
            }
            listener.onError(errorEvent);
            return;
         }

         default:
         {
            GetRequestHolder holder = (GetRequestHolder) target;
            Failure failure = (Failure) error;
            holder.getCallback().onError(failure);
            return;
         }
      }
   }
}
