/*
 * Stateless predicate that accepts every non-null CreditId; LiveCollectionStore falls back to its
 * INSTANCE.
 */
package app.wallpaper.repo;

import model.CreditsModel.CreditId;

public final class AllowAllPredicate extends kotlin.jvm.internal.Lambda<Boolean>
		implements kotlin.jvm.functions.Function1<CreditId, Boolean> {
	public static final AllowAllPredicate INSTANCE = new AllowAllPredicate();

	public AllowAllPredicate() {
		super(1);
	}

	@Override
	public Boolean invoke(CreditId creditId) {
		// A null id still throws, even though the answer never depends on it.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditId, "it");
		return true;
	}
}
