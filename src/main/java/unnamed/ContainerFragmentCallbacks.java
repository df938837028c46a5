/*
 * Lifecycle callbacks bound to one fragment and one FrameLayout: when j is called with that
 * fragment, the object removes its own entry from the manager's dispatcher and passes the given
 * view to FragmentHelper.addViewToContainer with the stored layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentLifecycleCallbacksDispatcher;
import androidx.fragment.app.FragmentManager;

public final class ContainerFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks
{

    // Once the tracked fragment has its view, stop listening and attach the view to the container.
    @Override
    public final void j(FragmentManager fragmentmanager, Fragment createdFragment, View view)
    {
        // Calls for any other fragment are ignored and leave this callback registered.
        if (createdFragment != fragment)
        {
            return;
        } else
        {
            FragmentLifecycleCallbacksDispatcher dispatcher = fragmentmanager.p;
            synchronized (dispatcher.b)
            {
                int i = dispatcher.b.size();
                // Only the first entry whose a field is this object is removed, while holding the
                // lock on b.
                for (int k = 0; k < i; k++)
                {
                    if (dispatcher.b.get(k).a == this)
                    {
                        dispatcher.b.remove(k);
                        break;
                    }
                }

            }
            FragmentHelper.addViewToContainer(view, container);
            return;
        }
    }

    public final Fragment fragment;
    public final FrameLayout container;

    public ContainerFragmentCallbacks(FragmentHelper fragmenthelper, Fragment fragment1, FrameLayout framelayout)
    {
        fragment = fragment1;
        container = framelayout;
    }
}
