package app.wallpaper.repo;

import androidx.lifecycle.LiveData;

import model.CreditsModel.CreditId;

import java.util.Collection;
import java.util.List;

/**
 * Three observable lists of credit ids, plus batch add and remove and a membership check.
 */
public abstract interface WallpaperCollectionStore
{
  public abstract void add(Collection<CreditId> paramCollection);

  public abstract boolean contains(CreditId paramCreditId);

  public abstract LiveData<List<CreditId>> getPrimaryLive();
  public abstract LiveData<List<CreditId>> getSecondaryLive();
  public abstract LiveData<List<CreditId>> getTertiaryLive();

  public abstract void remove(Collection<CreditId> paramCollection);

  /**
   * Which list each mutator changes is up to the implementation.
   */
  public abstract void removeAll(List<CreditId> paramList);

  /**
   * Removes the ids from the list exposed by getSecondaryLive.
   */
  public abstract void removeAll2(List<CreditId> paramList);

  /** The remixes the user has unlocked (same as getPrimaryLive()). */
  public default LiveData<List<CreditId>> unlockedAssets() {
    return getPrimaryLive();
  }
}
