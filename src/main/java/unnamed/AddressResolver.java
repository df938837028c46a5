/*
 * Maps a socket address to a BaseSocketAddress, throwing UnknownHostException when resolution
 * fails.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public interface AddressResolver {

    BaseSocketAddress resolve(InetSocketAddress inetSocketAddress) throws UnknownHostException;

}
