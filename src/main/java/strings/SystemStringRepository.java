package strings;

import android.content.Context;

/**
 * The plain, Context-backed string lookup that ContentRepositoryFactory hands to the full
 * StringRepository. It is the same repository without the feature-meter parts.
 */
public class SystemStringRepository extends StringRepository {
    public SystemStringRepository(Context context) {
        super(context);
    }
}
