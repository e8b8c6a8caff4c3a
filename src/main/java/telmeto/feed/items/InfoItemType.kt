package telmeto.feed.items

/**
 * The info cards of the root feed. The order is fixed: the root feed's tap and dismiss handling
 * switches on the ordinals (2 power saver, 3 tutorial, 4 review, 5 no cutout preset, 6 Android beta,
 * 7 system time, 8 app update, 9 sign-in).
 */
enum class InfoItemType {
    READ_EXTERNAL_STORAGE_PERMISSION,
    OVERVIEW,
    POWER_SAVER,
    TUTORIAL_CONTINUE,
    REVIEW,
    NO_CUTOUT_PRESET,
    ANDROID_BETA,
    SYSTEM_TIME_WARNING,
    APP_UPDATE_REQUIRED,
    SIGN_IN
}
