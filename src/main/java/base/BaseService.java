package base;

import dagger.android.DaggerService;

/**
 * Base of the injected services. DaggerService injects in onCreate.
 */
public abstract class BaseService extends DaggerService {
}
