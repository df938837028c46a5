package unnamed;

import android.view.View;

import com.talletix.ui.onboarding.pl.LibraryData;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

    public final LibraryData argsProvider;
    public final LocationSearchAdapter owner;

    public ItemClickListener(LocationSearchAdapter owner, LibraryData argsProvider) {
        this.argsProvider = argsProvider;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null branch throws NullPointerException here after getDomainId and getLibraryName are called, so
        // onBranchClick never runs.
        owner.getOnBranchClick().invoke(argsProvider.getDomainId(), argsProvider.getLibraryName(), Objects.requireNonNull(argsProvider.getBranch()));
    }
}
