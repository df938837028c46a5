/*
 * Suspend function that reads data from the connection and ignores the Boolean argument.
 */
package unnamed

val readDataSuspend: suspend (DataSource3, Boolean) -> Any? = { connection, _ ->
    connection.readData()
}
