/*
 * Binder interface with two one-way style calls, each sending a name, a Bundle of extras and a
 * callback object. Stub is the base for the implementing side, while Stub.Proxy is the caller
 * side: each Proxy method takes a Parcel from zza, writes the three arguments in a fixed order,
 * and hands the parcel with a per-method code to zzb. The status call uses code 2 and the result
 * call code 1, so the implementing side must read the same codes and argument order.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.playcore_age_signals.zza;
import com.google.android.gms.internal.playcore_age_signals.zzb;
import com.google.android.gms.internal.playcore_age_signals.zzc;

public interface AgeSignalsInterface extends IInterface {
    void sendStatusCallback(String name, Bundle extras, AgeSignalsStatusCallback callback) throws RemoteException;

    void sendResultCallback(String name, Bundle extras, AgeSignalsResultCallback callback) throws RemoteException;

    public abstract static class Stub extends zzb implements AgeSignalsInterface {
        /**
         * Always zero.
         */
        public static final int transactionBase = 0;

        protected Stub() {
            super(null);
        }

        public static final class Proxy extends zza implements AgeSignalsInterface {
            public Proxy(IBinder binder, String descriptor) {
                super(binder, descriptor);
            }

            @Override
            public final void sendStatusCallback(String name, Bundle extras, AgeSignalsStatusCallback callback) throws RemoteException {
                Parcel parcel = this.zza();
                // Write order is name, extras, callback; Parcel data is read back in sequence, so
                // reordering these breaks the receiving side.
                parcel.writeString(name);
                zzc.zzc(parcel, extras);
                zzc.zzd(parcel, callback);
                // Code 2 identifies the status call; it must differ from the result call's code 1.
                this.zzb(2, parcel);
            }

            @Override
            public final void sendResultCallback(String name, Bundle extras, AgeSignalsResultCallback callback) throws RemoteException {
                Parcel parcel = this.zza();
                parcel.writeString(name);
                zzc.zzc(parcel, extras);
                zzc.zzd(parcel, callback);
                // Code 1 identifies the result call, in contrast to code 2 for the status call.
                this.zzb(1, parcel);
            }
        }
    }
}
