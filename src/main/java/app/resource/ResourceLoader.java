/*
 * Opens a classpath resource as an InputStream, resolving it through this class's loader and
 * reading it over a URLConnection with caching turned off. It returns null when the resource is
 * missing, and rethrows any failure unchanged and undeclared.
 */
package app.resource;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoader {
    public static InputStream openStream(String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            ClassLoader classLoader = ResourceLoader.class.getClassLoader();
            // A null loader falls back to the system class loader, which skips the connection
            // wrapping and the cache setting below.
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(path);
            }
            URL resource = classLoader.getResource(path);
            if (resource == null) {
                return null;
            }
            URLConnection openConnection = resource.openConnection();
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(openConnection);
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
