/*
 * Holds three observable lists of CreditIds in LiveData, plus a predicate that alone answers
 * contains. getPrimaryLive exposes downloadedItems, getSecondaryLive hiddenItems and
 * getTertiaryLive favoriteItems. add and removeAll edit the favorites, remove edits the downloaded
 * list and removeAll2 the hidden list. Each edit computes a new list from the current value and
 * passes it to updateValueIfNew. The constructor seeds the lists with setValue, which LiveData
 * only allows on the main thread.
 */
package app.wallpaper.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import model.CreditsModel.CreditId;

import app.view.util.ViewExtensionsKt;

import app.wallpapers.support.WallpaperRemixKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LiveCollectionStore implements WallpaperCollectionStore {
	public final MutableLiveData<List<CreditId>> downloadedItems;
	public final MutableLiveData<List<CreditId>> favoriteItems;
	public final MutableLiveData<List<CreditId>> hiddenItems;
	public kotlin.jvm.functions.Function1<? super CreditId, Boolean> predicate;

	/**
	 * Bit 0 of flags selects the default predicate, so new LiveCollectionStore(null, 1) accepts
	 * every id; with flags 0 a null provider fails the check below.
	 */
	public LiveCollectionStore(kotlin.jvm.functions.Function1 isUnlockedProvider, int flags) {
		if ((flags & 1) != 0) {
			isUnlockedProvider = AllowAllPredicate.INSTANCE;
		}
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isUnlockedProvider, "isUnlockedProvider");
		this.predicate = isUnlockedProvider;
		MutableLiveData favorites = new MutableLiveData();
		// One empty list instance seeds all three LiveData; it is read-only, so edits must build
		// new lists instead of mutating it.
		List emptyList = kotlin.collections.CollectionsKt.emptyList();
		favorites.setValue(emptyList);
		this.favoriteItems = favorites;
		MutableLiveData downloaded = new MutableLiveData();
		downloaded.setValue(emptyList);
		this.downloadedItems = downloaded;
		MutableLiveData hidden = new MutableLiveData();
		hidden.setValue(emptyList);
		this.hiddenItems = hidden;
	}

	@Override
	public LiveData<List<CreditId>> getPrimaryLive() {
		return this.downloadedItems;
	}

	@Override
	public void add(Collection<CreditId> remixId) {
		MutableLiveData<List<CreditId>> items = this.favoriteItems;
		// requireValue reads the current favorites, which the constructor seeds with a non-null
		// list; the incoming ids are copied to a list before merging.
		ViewExtensionsKt.updateValueIfNew(items,
				ViewExtensionsKt.plusIfDistinct(
						WallpaperRemixKt.requireValue(items), kotlin.collections.CollectionsKt.toList(remixId)));
	}

	@Override
	public void remove(Collection<CreditId> favoritesToRemove) {
		// Despite the parameter name, remove edits the downloaded list behind getPrimaryLive, not
		// the favorites.
		MutableLiveData<List<CreditId>> items = this.downloadedItems;
		List list = items.getValue();
		// minus drops every occurrence of each given id, so removing [a] from [a, b, a] leaves
		// [b].
		ViewExtensionsKt.updateValueIfNew(items, list != null ?
				kotlin.collections.CollectionsKt.minus(list, favoritesToRemove) : kotlin.collections.CollectionsKt.toList(favoritesToRemove));
	}

	@Override
	public LiveData<List<CreditId>> getSecondaryLive() {
		return this.hiddenItems;
	}

	@Override
	public LiveData<List<CreditId>> getTertiaryLive() {
		return this.favoriteItems;
	}

	@Override
	public void removeAll(List<CreditId> favoritesToRemove) {
		MutableLiveData<List<CreditId>> items = this.favoriteItems;
		List copy;
		// Copies the favorites into a mutable ArrayList so removeAll can edit it without touching
		// the list the LiveData currently holds.
		List result = copy = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) WallpaperRemixKt.requireValue(items));
		((ArrayList) copy).removeAll(favoritesToRemove);
		ViewExtensionsKt.updateValueIfNew(items, result);
	}

	@Override
	public void removeAll2(List<CreditId> idsToRemove) {
		// removeAll2 edits the list exposed through getSecondaryLive.
		MutableLiveData<List<CreditId>> items = this.hiddenItems;
		ViewExtensionsKt.updateValueIfNew(items,
				kotlin.collections.CollectionsKt.minus(WallpaperRemixKt.requireValue(items), idsToRemove));
	}

	@Override
	public boolean contains(CreditId creditId) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditId, "remixId");
		// contains ignores all three lists; the answer comes from the predicate alone, which by
		// default is true for every id.
		return (boolean) this.predicate.invoke(creditId);
	}
}
