/*
 * Abstract SocketAddress subclass that adds no members, for concrete addresses to extend.
 */
package unnamed;

import java.net.SocketAddress;

public abstract class BaseSocketAddress extends SocketAddress {
}
