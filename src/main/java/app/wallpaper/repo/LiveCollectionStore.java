package app.wallpaper.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y_2;

import app.model.Remix.CreditId;

import app.view.util.ViewExtensionsKt;

import app.wallpapers.support.WallpaperRemixKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * In-memory store. Primary is the downloaded list, secondary the hidden list and tertiary the
 * favorites list.
 */
public final class LiveCollectionStore implements WallpaperCollectionStore {
	public final y_2<List<CreditId>> downloadedItems;
	public final y_2<List<CreditId>> favoriteItems;
	public final y_2<List<CreditId>> hiddenItems;
	public zm.l_2<? super CreditId, Boolean> predicate;

	/**
	 * Only bit 1 of flags matters. When it is set, the allow-all predicate replaces the argument.
	 * When it is clear, the argument is discarded and null reaches the check below.
	 */
	public LiveCollectionStore(zm.l_2 isUnlockedProvider, int flags) {
		if ((flags & 1) != 0) {
			isUnlockedProvider = AllowAllPredicate.INSTANCE;
		} else {
			isUnlockedProvider = null;
		}
		gi.e_2.i(isUnlockedProvider, "isUnlockedProvider");
		this.predicate = isUnlockedProvider;
		y_2 favorites = new y_2();
		// One shared empty list seeds all three holders, so each has a value before the first
		// update.
		pm.r_2 emptyList = pm.r_2.q;
		favorites.l(emptyList);
		this.favoriteItems = favorites;
		y_2 downloaded = new y_2();
		downloaded.l(emptyList);
		this.downloadedItems = downloaded;
		y_2 hidden = new y_2();
		hidden.l(emptyList);
		this.hiddenItems = hidden;
	}

	@Override
	public LiveData<List<CreditId>> getPrimaryLive() {
		return this.downloadedItems;
	}

	@Override
	public void add(Collection<CreditId> remixId) {
		// add writes to the favorites list, which is exposed through getTertiaryLive.
		y_2<List<CreditId>> items = this.favoriteItems;
		ViewExtensionsKt.updateValueIfNew(items,
				ViewExtensionsKt.plusIfDistinct(
						WallpaperRemixKt.requireValue(items), pm.o_2.C0(remixId)));
	}

	@Override
	public void remove(Collection<CreditId> favoritesToRemove) {
		// remove writes to the downloaded list, which is exposed through getPrimaryLive. When that
		// list holds no value, the new value comes from the given ids alone.
		y_2<List<CreditId>> items = this.downloadedItems;
		List list = items.d();
		ViewExtensionsKt.updateValueIfNew(items, list != null ?
				pm.o_2.p0(list, favoritesToRemove) : pm.o_2.C0(favoritesToRemove));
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
		// removeAll edits the favorites list, not the list that remove edits.
		y_2<List<CreditId>> items = this.favoriteItems;
		List copy;
		// The cast requires E0 to return an ArrayList; anything else throws ClassCastException.
		List result = copy = pm.o_2.E0(WallpaperRemixKt.requireValue(items));
		((ArrayList) copy).removeAll(favoritesToRemove);
		ViewExtensionsKt.updateValueIfNew(items, result);
	}

	@Override
	public boolean contains(CreditId creditId) {
		gi.e_2.i(creditId, "remixId");
		// Membership depends only on the predicate, never on any of the three lists.
		return (boolean) this.predicate.m(creditId);
	}
}
