/*
 * Holds the home sections list and the default section. The constructor throws
 * IllegalArgumentException if the default is not among the sections.
 */
package app.ui.base;

import telmeto.home.HomeSection;

import androidx.lifecycle.ViewModel;

import kotlin.collections.ArraysKt;

public final class CategoryViewModel extends ViewModel {
    public final HomeSection defaultCategory;
    /**
     * Field initializers run before the constructor body, so this array is filled when the
     * containment check runs.
     */
    public final HomeSection[] categories = HomeSection.values();

    public CategoryViewModel() {
        this.defaultCategory = HomeSection.CATEGORIES;
        if (!ArraysKt.contains(this.categories, this.defaultCategory)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
