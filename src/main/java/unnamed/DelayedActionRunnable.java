/*
 * Runnable that carries two untyped arguments and a kind selector; run casts the arguments
 * according to kind and performs one of four deferred actions. The actions are: forwarding a
 * player event, dispatching a session event, continuing an image download with its task completion
 * source, or classifying the active network and reporting a type code to a NetworkMonitor. The
 * casts assume the constructor got arguments that match the kind; a mismatch throws
 * ClassCastException when run.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class DelayedActionRunnable implements Runnable {
    public final Object arg1;
    /**
     * 0, 1 and 2 select specific cases; any other value selects the network-classification branch.
     */
    public final int kind;
    public final Object arg2;

    public DelayedActionRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        int k = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (k) {
            case 0:
                PlayerHolder playerHolder = (PlayerHolder)first;
                PlayerEvent event = (PlayerEvent)second;
                // The event goes to the enclosing player of the holder's listener, reached through
                // its this$0 reference.
                androidx.media3.exoplayer.d.b listener = playerHolder.listener;
                String tag = AudioUtil.TAG;
                androidx.media3.exoplayer.d player = listener.this$0;
                player.s.l0(event);
                break;
            case 1:
                SessionCallbacks cbs = (SessionCallbacks)first;
                SessionEvent se = (SessionEvent)second;
                SessionCallbacks.dispatch(cbs, se);
                break;
            case 2:
                // Both arguments are handed to ImageDownload's static d helper.
                ImageDownload self = (ImageDownload)first;
                TaskCompletionSource taskCtl = (TaskCompletionSource)second;
                ImageDownload.d(self, taskCtl);
                break;
            default:

                // Network branch: arg1 is the callback whose owner receives the result, and arg2
                // is the context used to reach ConnectivityManager.
                NetworkMonitor.Callback cbk = (NetworkMonitor.Callback)first;
                Context ctx = (Context)second;
                NetworkMonitor owner = cbk.owner;
                ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService("connectivity");
                // Stays 0 when ConnectivityManager is unavailable or reading the active network
                // throws SecurityException; the labeled break skips straight to reporting.
                int networkType = 0;

                lookup:
                if (cm != null) {
                    NetworkInfo info;
                    try {
                        info = cm.getActiveNetworkInfo();
                    } catch (SecurityException ex) {
                        // without permission the network type stays unknown
                        break lookup;
                    }

                    // If there is no active network, or the active one is not connected, 1 is
                    // reported whatever the type.
                    if (info != null && info.isConnected()) {
                        int tt = info.getType();
                        // Types 0, 4 and 5 are ConnectivityManager mobile variants and are refined
                        // by subtype. Wi-Fi (1) maps to 2, WiMAX (6) to 5, Ethernet (9) to 7, and
                        // any other type to 8.
                        switch (tt) {
                            case 0:
                                /* fallthrough */
                            case 4:
                                /* fallthrough */
                            case 5:
                                int st = info.getSubtype();
                                // Subtypes are TelephonyManager network types: LTE (13) gives 5,
                                // IWLAN (18) gives 2, and GPRS and EDGE (1, 2) give 3. Unlisted
                                // subtypes, including 0, give 6.
                                switch (st) {
                                    case 1: /* fallthrough */
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                            /* fallthrough */
                                    case 4:
                                            /* fallthrough */
                                    case 5:
                                            /* fallthrough */
                                    case 7:
                                            /* fallthrough */
                                    case 6:
                                    case 8:
                                            /* fallthrough */
                                    case 9:
                                            /* fallthrough */
                                    case 10:
                                            /* fallthrough */
                                    case 11:
                                            /* fallthrough */
                                    case 12:
                                            /* fallthrough */
                                    case 14:
                                            /* fallthrough */
                                    case 15:
                                            /* fallthrough */
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    // Subtype 20 gives 9 only on API 29 or later; on older
                                    // releases networkType stays 0.
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                                break;
                            case 1:
                                networkType = 2;
                                break;
                            case 6:
                                networkType = 5;
                                break;
                            case 9:
                                networkType = 7;
                                break;
                            default:
                                networkType = 8;
                                break;
                        }
                    } else {
                        networkType = 1;
                    }
                }

                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    ((NetworkMonitor.Resolver)null).resolve(ctx, owner);
                } else {
                    // The other outcomes, including codes 0 and 1, are stored directly on the
                    // owner.
                    owner.setNetworkType(networkType);
                }
                break;
        }
    }
}
