/*
 * Sorts render contexts by title using Kotlin's compareValues: natural order of the titles, with a
 * null title first.
 */
package app.wallpaper.repo;

import java.util.Comparator;

import model.RenderContext;

public final class RemixTitleComparator<T> implements Comparator
{
    @Override
    public final int compare(Object a, Object b)
    {
        return kotlin.comparisons.ComparisonsKt.compareValues(((RenderContext)a).getTitle(), ((RenderContext)b).getTitle());
    }
}
