/*
 * Runnable that moves a channel connection into SHUTDOWN with the given status, clears its
 * transport references, cancels its pending reconnect and update-shutdown tasks, and shuts down
 * each transport it still held. If the state is already SHUTDOWN it returns at once, so a second
 * run changes nothing.
 */
package unnamed;

public final class ShutdownTask implements Runnable {

    public final ChannelConnection owner;

    public final Status status;

    public ShutdownTask(ChannelConnection owner, Status status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        ChannelConnection connection = this.owner;
        ConnectivityState currentState = connection.stateInfo.state;
        ConnectivityState shutdownState = ConnectivityState.SHUTDOWN;
        if (currentState == shutdownState) {
            return;
        }
        connection.shutdownStatus = this.status;
        // Both transports are captured before their fields are cleared so that they can be shut
        // down last, after the state change and the task cancellations.
        ClientTransport activeTransport = connection.activeTransport;
        ClientTransport pendingTransport = connection.pendingTransport;
        connection.activeTransport = null;
        connection.pendingTransport = null;
        connection.setState(shutdownState);
        connection.addressIndex.reset();
        // With no transports left, termination is queued on the sync context, and the drain that
        // follows runs it along with anything else queued.
        if (connection.transports.isEmpty()) {
            connection.syncContext.execute(new TerminationTask(connection));
        }
        connection.syncContext.drain();
        SyncContext.ScheduledHandle reconnectTask = connection.reconnectTask;
        if (reconnectTask != null) {
            reconnectTask.cancel();
            connection.reconnectTask = null;
            connection.reconnectPolicy = null;
        }
        SyncContext.ScheduledHandle shutdownDueToUpdateTask = connection.shutdownDueToUpdateTask;
        if (shutdownDueToUpdateTask != null) {
            shutdownDueToUpdateTask.cancel();
            // The scheduled update shutdown is cancelled, and its transport is shut down now with
            // this status instead.
            connection.shutdownDueToUpdateTransport.shutdown(this.status);
            connection.shutdownDueToUpdateTask = null;
            connection.shutdownDueToUpdateTransport = null;
        }
        if (activeTransport != null) {
            activeTransport.shutdown(this.status);
        }
        if (pendingTransport != null) {
            pendingTransport.shutdown(this.status);
        }
    }
}
