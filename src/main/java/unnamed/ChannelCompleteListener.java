/*
 * Adapter whose three stored objects are read in two different roles. As a ValueConsumer, accept
 * treats them as FrameworkHandler.Args, a RequestCallback and a MessageHandler and forwards them
 * to the given FrameworkHandler's dispatch. As an OnCompleteListener, onComplete treats them as a
 * FirestoreChannel, a TaskCompletionSource and a context, and passes them with the finished task
 * to FirestoreChannel.b. An instance built for one role throws ClassCastException if used in the
 * other.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.FirestoreChannel;

public final class ChannelCompleteListener implements OnCompleteListener, ValueConsumer {
    public final Object channel;
    public final Object completionSource;
    public final Object context;

    public ChannelCompleteListener(Object frameworkType, Object obj, Object handler) {
        this.channel = frameworkType;
        this.completionSource = obj;
        this.context = handler;
    }

    @Override
    public void accept(Object target) {
        FrameworkHandler.Args args = (FrameworkHandler.Args) this.channel;
        RequestCallback completionSource = (RequestCallback) this.completionSource;
        MessageHandler handler = (MessageHandler) this.context;
        ((FrameworkHandler) target).dispatch(args.frameworkType, args.phase, completionSource, handler);
    }

    public void onComplete(Task task) {
        Object obj = this.channel;
        FirestoreChannel firestoreChannel = (FirestoreChannel) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completionSource;
        FirestoreChannel.b(firestoreChannel, taskCompletionSource, this.context, task);
    }
}
