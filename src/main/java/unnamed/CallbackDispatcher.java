/*
 * Delivers one reply to every consumer waiting under a key, taking and removing their list while
 * holding the registry lock.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements Consumer {
      public final String key;

      public CallbackDispatcher(String key) {
         this.key = key;
      }

      @Override
      public final void accept(Object result) {
         ReplyRegistry.Reply lister = (ReplyRegistry.Reply)result;
            ArrayList pending;
            synchronized(ReplyRegistry.LOCK) {
               KeyedMap<String, ArrayList<Consumer<ReplyRegistry.Reply>>> pendingReplies = ReplyRegistry.PENDING;
               pending = pendingReplies.get(key);
               if (pending == null) {
                  return;
               }

               pendingReplies.remove(key);
            }

            // Consumers run after the lock is released; since the list was removed first, a second
            // reply for this key finds none.
            for(int i = 0; i < pending.size(); ++i) {
               ((Consumer)pending.get(i)).accept(lister);
            }

      }
   }
