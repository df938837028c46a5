/*
 * Takes the result of a Play Services credential call and launches HiddenActivity with the pending
 * intent from that result. The kind chosen at construction decides which result it expects: 0
 * takes a create-credential handle, and any other value takes a save-password result. Both
 * branches stop before launching when CredentialProviderPlayServicesImpl.a.a returns true for the
 * cancellation signal. Both put the flow configuration and the pending intent into the intent,
 * then start it from the request holder's context. If the start throws and the same check still
 * returns false, a runnable built from the holder is posted to the holder's executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;

import java.util.concurrent.Executor;

public final class CredentialResultHandler implements UnaryFunction {
   /**
    * Kind 0 expects a CreateRequestHolder and a CreateCredentialHandle. Any other kind expects a
    * SaveRequestHolder and a SavePasswordResult. A holder or result of the other type fails with
    * ClassCastException.
    */
   public final int kind;
   public final CancellationSignal cancellationSignal;
   public final Holder request;

   public CredentialResultHandler(CancellationSignal cancellationSignal, Holder holder, int i) {
      this.kind = i;
      this.cancellationSignal = cancellationSignal;
      this.request = holder;
   }

   @Override // unnamed.UnaryFunction
   public final Object invoke(Object obj) {
      int i = this.kind;
      Holder holder = this.request;
      CancellationSignal cancellationSignal = this.cancellationSignal;
      switch (i) {
         case 0:
            CreateRequestHolder createRequestHolder = (CreateRequestHolder) holder;
            Context context = createRequestHolder.context;
            CreateCredentialHandle handle = (CreateCredentialHandle) obj;
            CredentialProviderPlayServicesImpl.Companion.getClass();
            // When this check returns true, invoke ends with Unit, and no intent is built or
            // started.
            if (CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
               Unit unit = Unit.INSTANCE;
               return unit;
            }
            Intent intent = new Intent(context, HiddenActivity.class);
            OneTapErrorMapper.putFlowExtra(createRequestHolder.flowConfig, intent, "CREATE_PASSWORD");
            // HiddenActivity gets the handle's pending intent under this extra key.
            intent.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.getPendingIntent());
            try {
               context.startActivity(intent);
            } catch (Exception e) {
               CredentialProviderPlayServicesImpl.Companion.getClass();
               // The check is repeated after the failure, so a request that became cancelled while
               // the start was failing posts nothing to the executor.
               if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                  Executor executor = createRequestHolder.executor;
                  // throwUninitialized is called when no executor was set, so a failing start
                  // needs an executor on the holder.
                  if (executor == null) {
                     ObjectUtils.throwUninitialized("executor");
                     throw null;
                  }
                  executor.execute(new ActivityRunnable(createRequestHolder, 2));
                  Unit unit2 = Unit.INSTANCE;
               }
            }
            Unit unit3 = Unit.INSTANCE;
            return unit3;
         // Every kind other than 0 runs this branch. It matches case 0 step for step, except that
         // it posts SaveRunnable with argument 1 instead of ActivityRunnable with argument 2.
         default:
            SaveRequestHolder saveRequestHolder = (SaveRequestHolder) holder;
            Context context2 = saveRequestHolder.context;
            SavePasswordResult savePasswordResult = (SavePasswordResult) obj;
            CredentialProviderPlayServicesImpl.Companion.getClass();
            if (CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
               Unit unit4 = Unit.INSTANCE;
               return unit4;
            }
            Intent intent2 = new Intent(context2, HiddenActivity.class);
            OneTapErrorMapper.putFlowExtra(saveRequestHolder.flowConfig, intent2, "CREATE_PASSWORD");
            intent2.putExtra("EXTRA_FLOW_PENDING_INTENT", savePasswordResult.getPendingIntent());
            try {
               context2.startActivity(intent2);
            } catch (Exception e2) {
               CredentialProviderPlayServicesImpl.Companion.getClass();
               if (!CredentialProviderPlayServicesImpl.a.a(cancellationSignal)) {
                  Executor executor2 = saveRequestHolder.executor;
                  if (executor2 == null) {
                     ObjectUtils.throwUninitialized("executor");
                     throw null;
                  }
                  executor2.execute(new SaveRunnable(saveRequestHolder, 1));
                  Unit unit5 = Unit.INSTANCE;
               }
            }
            Unit unit6 = Unit.INSTANCE;
            return unit6;
      }
   }
}
