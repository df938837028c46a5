package unnamed;

import android.view.View;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

    public final ArgsProvider argsProvider;
    public final LocationSearchAdapter owner;

    public ItemClickListener(LocationSearchAdapter owner, ArgsProvider argsProvider) {
        this.argsProvider = argsProvider;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null style throws NullPointerException here after getStart and getLabel are called, so
        // onBranchClick never runs.
        owner.onBranchClick.invoke(argsProvider.getStart(), argsProvider.getLabel(), Objects.requireNonNull(argsProvider.getStyle()));
    }
}
