/*
 * Sorts wallpaper categories by their order field using Kotlin's compareValues, which puts a null
 * before any value.
 */
package app.wallpaper.repo;

import java.util.Comparator;

import model.WallpaperCategory;

public final class CategoryOrderComparator<T> implements Comparator
{
    @Override
    public final int compare(Object a, Object b)
    {
        return kotlin.comparisons.ComparisonsKt.compareValues(((WallpaperCategory)a).order, ((WallpaperCategory)b).order);
    }
}
