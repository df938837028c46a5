/*
 * Runs one of two deferred listener calls, chosen by variant.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class CredentialRunnable implements Runnable {
    public final int variant;
    public final Listener listener;

    public CredentialRunnable(Listener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            // Variant 0 reports a CredentialError built with a null argument. Every other variant
            // hands the listener to a static method on CredentialProviderPlayServicesImpl.
            case 0:
                this.listener.onError(new CredentialError(null));
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(this.listener);
                return;
        }
    }
}
