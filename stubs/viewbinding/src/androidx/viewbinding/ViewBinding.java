// Stand-in for androidx.viewbinding.ViewBinding of androidx.databinding:viewbinding (not served
// here): the interface of the generated view bindings.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
