/*
 * Single-method callback that receives a FragmentManager and the Fragment to show.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public interface FragmentShowAction {

    void showFragment(FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment);
}
