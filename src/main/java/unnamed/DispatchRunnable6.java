/*
 * Runs one of eight actions chosen by type, casting target and argument to the types that action
 * needs. The actions include storing the audio service before an initializer runs, replacing a
 * queue's pending message and posting it to the queue's handler, delivering an error or a result
 * to a required callback, and forwarding to static routines. Any type above 6 removes an
 * activity's frame-metrics tracking entry and its window listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Pair;

import androidx.core.app.FrameMetricsAggregator;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.FirestoreClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchRunnable6 implements Runnable {
	public final int type;
	public final Object target;
	public final Object argument;

	public DispatchRunnable6(int i, Object obj, Object obj2) {
		this.type = i;
		this.target = obj;
		this.argument = obj2;
	}

	@Override
	public final void run() {
		Object obj;
		Object obj2 = this.argument;
		Object obj3 = this.target;
		switch (this.type) {
			case 0:
				// The AudioManager is stored in the static field before initialize is called on
				// the argument.
				AudioManagerHolder.audioManager = (AudioManager) ((Context) obj3).getSystemService("audio");
				((Initializer) obj2).initialize();
				return;
			case 1: {
				MessageQueue messageQueue = (MessageQueue) obj3;
				// The pending message is replaced by the result of ReleaseMessage.apply, and that
				// new value goes into the posted task.
				Object pending = messageQueue.pendingMessage = ((ReleaseMessage) obj2).apply(messageQueue.pendingMessage);

				DispatchTask dispatchTask6 = new DispatchTask(1, messageQueue, pending);
				LooperHandler looperThread = messageQueue.handler;
				// If the handler's looper thread has died, the task is dropped without notice,
				// although pendingMessage has already been updated.
				if (looperThread.getLooper().getThread().isAlive()) {
					looperThread.post(dispatchTask6);
					return;
				}
				return;
			}
			case 2: {
				ResultCallback<ResultEvent, ErrorEvent> callback = ((CallbackHolder) obj3).callback;
				// A callback that was never set is reported through
				// ObjectUtils.throwUninitialized; the following throw null makes sure execution
				// cannot continue to the callback call.
				if (callback == null) {
					ObjectUtils.throwUninitialized("callback");
					throw null;
				}
				callback.onError((ErrorEvent) obj2);
				return;
			}
			case 3: {
				ResultCallback<ResultEvent, ErrorEvent> callback = ((CallbackOwner) obj3).callback;
				if (callback == null) {
					ObjectUtils.throwUninitialized("callback");
					throw null;
				}
				callback.onResult((SuccessEvent) obj2);
				return;
			}
			case 4:
				CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o((ResultCallback) obj3, (ObjectRef) obj2);
				return;
			case 5:
				FirestoreClient.o((FirestoreClient) obj3, (TaskCompletionSource) obj2);
				return;
			case 6: {
				androidx.media3.exoplayer.i.a aVar = (androidx.media3.exoplayer.i.a) obj3;
				Pair pair = (Pair) obj2;
				// The pair's first element must be an Integer and its second a PeriodId; both are
				// forwarded unchanged to g0.
				aVar.this$0.i.g0((Integer) pair.first, (MediaPeriodSource.PeriodId) pair.second);
				return;
			}
			default: {
				io.sentry.android.core.c cVar = (io.sentry.android.core.c) obj3;
				Activity activity = (Activity) obj2;

				FrameMetricsAggregator.a api = cVar.a.a().a_4;

				ArrayList<WeakReference<Activity>> arrayList = api.c;
				// The search compares referents by identity and stops at the first WeakReference
				// pointing to this activity.
				Iterator it = arrayList.iterator();
				while (true) {
					if (!it.hasNext()) {
						obj = null;
						break;
					}
					obj = it.next();
					if (((WeakReference) obj).get() == activity) {
						break;
					}
				}
				// Only a matching entry is removed, but the window listener is detached in either
				// case.
				if (obj != null) {
					arrayList.remove(obj);
				}
				activity.getWindow().removeOnFrameMetricsAvailableListener(api.d);
				return;
			}
		}
	}
}
