package unnamed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public final class ServiceLoaderUtil {

    public interface ServiceFilter<T> {
        int priority(T service);

        boolean accept(T service);
    }

    /**
     * Load providers using a {@link ClassLoader}.
     *
     * <p>Providers are returned sorted by priority in descending order, ties broken by class name.
     *
     * @param clazz the service class to be used by the loader
     * @param whitelist the provider classes to instantiate when running on Android
     * @param classLoader the class loader to be used to load provider-configuration files and
     *     instantiate provider classes
     * @param filter a function for filtering and prioritizing providers
     */
    public static <T> List<T> loadProviders(Class<T> clazz, Iterable<Class<?>> whitelist, ClassLoader classLoader, ServiceFilter<T> filter) {
        Iterable<T> providerList = null;
        try {
            // Loads android.app.Application without initializing it. If the class is found, the
            // code is on Android and the whitelist is used instead of ServiceLoader.
            Class.forName("android.app.Application", /* initialize= */ false, classLoader);
        } catch (Exception ignored) {
            // Off Android, the given loader is tried first. If it finds nothing, the loader falls
            // back to the thread context class loader.
            ServiceLoader<T> loader = ServiceLoader.load(clazz, classLoader);
            boolean isNotEmpty = loader.iterator().hasNext();
            if (!isNotEmpty) {
                loader = ServiceLoader.load(clazz);
            }
            providerList = loader;
        }

        if (providerList == null) {
            List<T> loadedProviders = new ArrayList<>();
            for (Class<?> c : whitelist) {
                T provider = null;
                try {
                    Class<? extends T> variantClass = c.asSubclass(clazz);
                    Constructor<? extends T> ctor = variantClass.getConstructor();
                    provider = ctor.newInstance();
                } catch (ClassCastException ignored) {
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(
                        String.format(
                            "Provider %s could not be instantiated %s",
                            c.getName(), e),
                        e);
                }
                if (provider != null) {
                    loadedProviders.add(provider);
                }
            }

            providerList = loadedProviders;
        }

        List<T> liveProviders = new ArrayList<>();
        for (Object res : providerList) {
            // Filtering runs after instantiation, so rejected providers are still constructed.
            if (!filter.accept((T) res)) {
                continue;
            }
            liveProviders.add((T) res);
        }

        // Reverse order puts higher priority first, and ties sort by class name descending. For
        // example, priority 5 precedes 1, and "b.Y" precedes "a.X".
        Collections.sort(liveProviders, Collections.reverseOrder(new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                int priority = filter.priority(t1) - filter.priority(t2);
                if (priority != 0) {
                    return priority;
                }
                return t1.getClass().getName().compareTo(t2.getClass().getName());
            }
        }));
        // Callers get a read-only list.
        return Collections.unmodifiableList(liveProviders);
    }
}
