/*
 * Looks up, by reflection, SSLParameters.setApplicationProtocols(String[]) as a privileged action;
 * a missing method throws NoSuchMethodException.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public final class SslProtocolMethodAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws NoSuchMethodException {
        Class[] types = new Class[]{String[].class};
        return SSLParameters.class.getMethod("setApplicationProtocols", types);
    }
}
