package app.wallpaper.repo;

import app.model.Remix.CreditId;

/**
 * Stateless; the shared INSTANCE answers true for every id it is given.
 */
public final class AllowAllPredicate extends an.j_2
		implements zm.l_2<CreditId, Boolean> {
	public static final AllowAllPredicate INSTANCE = new AllowAllPredicate();

	public AllowAllPredicate() {
		super(1);
	}

	@Override
	public Boolean m(CreditId creditId) {
		gi.e_2.i(creditId, "it");
		return true;
	}
}
