/*
 * Declares four network fetches: a remix and its design remixes for a CreditId within a bucket,
 * the list of buckets, and the wallpapers of one bucket. WallpaperNetworkClient implements it and
 * accepts a null bucket for the first two.
 */
package app.wallpaper.repo;

import telmeto.wallpapers.network.model.BucketsNetwork;
import telmeto.wallpapers.network.model.WallpaperData;
import telmeto.wallpapers.network.model.WallpaperDesignRemixesNetwork;
import telmeto.wallpapers.network.model.WallpaperRemixNetwork;

import app.buckets.Bucket;
import model.CreditsModel.CreditId;

public abstract interface WallpaperNetworkSource
{
  public abstract WallpaperRemixNetwork getRemix(CreditId paramCreditId, Bucket paramBucket);
  
  public abstract BucketsNetwork getBuckets();
  
  public abstract WallpaperData getWallpapers(Bucket paramBucket);
  
  public abstract WallpaperDesignRemixesNetwork getDesignRemixes(CreditId paramCreditId, Bucket paramBucket);
}
