/*
 * Orders FeatureInfo items by minimumLevel, lowest first. Items of any other type fail the cast.
 */
package solmenix;

import java.util.Comparator;

public final class FeatureInfoComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((FeatureInfo) t).minimumLevel, ((FeatureInfo) t2).minimumLevel);
    }
}
