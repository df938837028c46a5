/*
 * Runnable that performs one of four fixed actions on target, chosen by kind; target must be of
 * the type that kind expects or run throws ClassCastException.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.firestore.core.FirestoreClient;
import com.talletix.ui.player.PlayerViewModel;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object obj, int tag) {
        this.kind = tag;
        this.target = obj;
    }

    @Override
    public final void run() {
        int tag = kind;
        Object obj = target;
        switch (tag) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw((Listener) obj);
                return;
            case 1:
                FirestoreClient.y((FirestoreClient) obj);
                return;
            case 2:
                // getClass() on each registered listener does nothing else, but throws if the list
                // holds a null.
                for (FragmentManager.l listener : ((FragmentManager) obj).o) {
                    listener.getClass();
                }
                return;
            // Any kind other than 0 to 2 calls U() on the view model's player when one exists,
            // then posts TIMEOUT_ERROR to playbackEvents even when the player is null.
            default:
                PlayerViewModel playerViewModel = (PlayerViewModel) obj;
                androidx.media3.exoplayer.d player = playerViewModel.player;
                if (player != null) {
                    player.U();
                }
                playerViewModel.playbackEvents.k(PlaybackError.TIMEOUT_ERROR);
                return;
        }
    }
}
