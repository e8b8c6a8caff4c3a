package app.taldarex;

import androidx.lifecycle.LiveData;

/**
 * This exposes one observable per tier. LiveContentTiers and TaldaRexState implement it.
 */
public interface TaldaRexSource  {
     LiveData<TaldaRexInfo> goldTier();
     LiveData<TaldaRexInfo> baseTier();
     LiveData<TaldaRexInfo> silverTier();
     LiveData<TaldaRexInfo> bronzeTier();
     LiveData<TaldaRexInfo> diamondTier();
}
