package firestore.rewards

/** A wallpaper unlocked by watching a reward ad, as stored in Firestore. */
data class RewardUnlockedWallpaper(val wallpaperId: String? = null)
