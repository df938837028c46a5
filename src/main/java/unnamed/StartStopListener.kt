/*
 * Listener interface with paired start and stop callbacks for implementers.
 */
package unnamed

public interface StartStopListener {
    public fun onStart()
    public fun onStop()
}
