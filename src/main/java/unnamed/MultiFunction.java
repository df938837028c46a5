/*
 * A single function type whose behavior depends on kind. Kind 0 passes a SessionInfo to the
 * sessions component companion's c. Kind 1 passes a List to GenericsKt.a. Any other kind casts the
 * parameter to KeyEvent and returns Unit.INSTANCE without doing anything else.
 */
package unnamed;

import android.view.KeyEvent;

import com.google.firebase.firestore.pipeline.evaluation.GenericsKt;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.talletix.RootTabbarActivity;

import java.util.List;

public final class MultiFunction implements UnaryFunction {
   public final int kind;

   public MultiFunction(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object param) {
      switch (this.kind) {
         case 0:
            return FirebaseSessionsComponent.MainModule.Companion.c((SessionInfo) param);
         case 1:
            return GenericsKt.a((List) param);
         default:
         {
            KeyEvent event = (KeyEvent) param;
            int defaultFlag = RootTabbarActivity.DEFAULT_FLAG;
            return Unit.INSTANCE;
         }
      }
   }
}
