/*
 * Concrete subclass that only forwards an activity and name to ActivityScopedComponent.
 */
package unnamed

class ActivityScopedComponentImpl(activity: androidx.fragment.app.e, name: String) :
    ActivityScopedComponent(activity, name)
