/*
 * Finds SensorRepository implementations with the standard ServiceLoader and registers each one
 * with SensorRepository. Loading uses SensorRepository's own class loader. A provider failure
 * whose cause is a SecurityException is skipped, and any other configuration error is rethrown.
 */
package app.core;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ServiceInitializer {

	/**
	 * Shared across the process; neither atomic is read or written in the methods shown here.
	 */
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	public static final AtomicReference<ServiceInitializer> instance = new AtomicReference<>();

	public abstract void initialize();

	public static class ServiceLoaderInitializer extends ServiceInitializer {

		@Override
		public void initialize() {
			// ServiceLoader finds and creates providers lazily, so configuration errors can come
			// from hasNext or next inside the try.
			Iterator<SensorRepository> iterator = ServiceLoader.load(SensorRepository.class, SensorRepository.class.getClassLoader()).iterator();
			while (true) {
				try {
					if (!iterator.hasNext()) {
						break;
					}
					SensorRepository.register(iterator.next());
				}
				catch (ServiceConfigurationError e) {
					// Configuration errors caused by a SecurityException are ignored
					if (!(e.getCause() instanceof SecurityException)) {
						throw e;
					}
				}
			}
		}

	}

}
