/*
 * Keeps a time-based meter: a remaining duration in milliseconds and its save time, both held in
 * LicenseCache, with the level being that duration converted to days by AppUtilsKt at the
 * getWindowHours rate. calculateRemainingTime debits time elapsed since the last save, addAmount
 * credits days, and setRemainingTime clamps, stores and restamps the save time. Every stored
 * change reaches refresh, which publishes the level rounded to two decimals for consumeFeature and
 * canUseFeatures. observeChanges, run at construction on a secure device or after unlock, may
 * reset the meter in the main process and wires the observers that schedule UpdateTask and absorb
 * system clock jumps.
 */
package solmenix;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.cancel.ObservableValue;
import app.license.LicenseStatusSource;
import app.preference.AppState;
import process.ProcessInfo;
import app.util.UiHelpers;
import app.utils.AppUtilsKt;
import app.view.util.ViewExtensionsKt;
import cache.LicenseCache;
import device.state.ScreenStateSource;
import kotlinx.coroutines.Job;
import resource.Resource;
import time.TimeFormatKt;
import time.TimestampProvider;
import viewmodels.ErrorSource;
import visibility.Visibility;
import wallpapers.WallpaperManager2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SolmeNix extends SolmeNixManager {
    public final SolmeNixConstants constants;
    /**
     * Published level in days; seeded from constants.getLastLevel(), then replaced by refresh
     * whenever remainingTime changes.
     */
    public final MutableLiveData<Double> levelLiveData;
    /**
     * Starts at -1, then follows appState.lastAmountAddedTime(), which addAmount stamps with the
     * current time; getRemainingLiveData returns it.
     */
    public final MutableLiveData<Long> expiryLiveData;
    public final TimestampProvider timeRepository;
    public final dagger.Lazy<LicenseCache> licenseCache;
    public final AppState appState;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final ProcessInfo process;
    public final boolean loggingEnabled;
    public final Visibility appVisibility;
    public final LicenseStatusSource licenseState;
    public final ErrorSource errorReportingController;
    public final WallpaperManager2 wallpaperManager;
    /**
     * Current UpdateTask coroutine, or null; scheduleUpdate cancels it before launching a
     * replacement.
     */
    public Job job;

    /**
     * One minute at construction; scheduleUpdate switches it between one and fifteen minutes by
     * visibility.
     */
    public long updateIntervalMs;
    // last save time, adjusted when the system clock is changed
    public Long timeOffset;

    /**
     * Wall time at the last save or accepted clock jump; the time-state observer measures jumps
     * against it.
     */
    public long lastSystemTime;

    public SolmeNix(SolmeNixConstants constants,
                        TimestampProvider timeRepository,
                        dagger.Lazy<LicenseCache> licenseCache,
                        AppState appState, kotlinx.coroutines.CoroutineScope coroutineScope,
                        ProcessInfo process, ScreenStateSource deviceState,
                        Visibility appVisibility,
                        LicenseStatusSource licenseState,
                        ErrorSource errorReportingController,
                        WallpaperManager2 wallpaperManager) {
        this.constants = constants;
        this.timeRepository = timeRepository;
        this.licenseCache = licenseCache;
        this.appState = appState;
        this.coroutineScope = coroutineScope;
        this.process = process;
        this.appVisibility = appVisibility;
        this.licenseState = licenseState;
        this.errorReportingController = errorReportingController;
        this.wallpaperManager = wallpaperManager;
        levelLiveData = new MutableLiveData<>(constants.getLastLevel());
        expiryLiveData = new MutableLiveData<>(-1L);

        this.updateIntervalMs = 60 * 1000;
        // Set before observeChanges, so the first time-state emission compares against
        // construction time.
        lastSystemTime = getCurrentTime();
        if (deviceState.isSecure()) {
            observeChanges();
        } else {
            final class ObserveOnUnlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                @Override
                public Object invoke() {
                    observeChanges();
                    return kotlin.Unit.INSTANCE;
                }

                public ObserveOnUnlock() {
                    super(0);
                }
            }
            kotlin.jvm.functions.Function0 onDeviceUnlocked = new ObserveOnUnlock();
            deviceState.onUnlock(onDeviceUnlocked);
        }

        // Assigned after observeChanges may already have run above, so on a secure device the
        // logging in that first run reads the default false and is skipped.
        loggingEnabled = true;
    }

    @Override
    public LiveData<Double> getAmountLiveData() {
        return levelLiveData;
    }

    @Override
    public long getAmount() {
        // Expiry instant as current time plus the stored balance, without first debiting time
        // elapsed since the last save. Example: now 1,000,000 ms with 60,000 ms stored gives
        // 1,060,000.
        long currentTime = getCurrentTime();
        long remainingTime = getStoredRemainingTime();
        return currentTime + remainingTime;
    }

    /**
     * Credits levelDelta days. It debits elapsed time, adds the converted delta, and optionally
     * rounds the resulting expiry. It then stamps lastAmountAddedTime and stores the balance,
     * which setRemainingTime may still cap.
     */
    @Override
    public void addAmount(double levelDelta, boolean roundExpiryTimeToHalfTheHour) {
        boolean addLevelRounded = roundExpiryTimeToHalfTheHour;
        // Converted here only for the log line; the same conversion is repeated below for the
        // arithmetic.
        String levelDeltaAsTime = TimeFormatKt.formatDuration(AppUtilsKt.daysToMillis(levelDelta, this.getLevelRate()));
        Object[] levelLogArgs = {addLevelRounded, levelDeltaAsTime};
        if (loggingEnabled) {
            timber.log.Timber.d("[fmeter] roundToHalfHour: %b, levelDeltaAsTime: %s", Arrays.copyOf(levelLogArgs, 2));
        }

        // Debits elapsed time and restamps the save time first, so the credit is added to an
        // up-to-date balance that will not be debited for the past interval again.
        calculateRemainingTime();

        long levelDeltaMillis = AppUtilsKt.daysToMillis(levelDelta, this.getLevelRate());
        long newRemainingTime = this.getStoredRemainingTime() + levelDeltaMillis;

        if (roundExpiryTimeToHalfTheHour) {
            // round the expiry up to the next full minute, then up to the next :01 or :31 mark
            long newExpiryTime = this.getCurrentTime() + newRemainingTime;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(newExpiryTime));
            int expirySeconds = calendar.get(Calendar.SECOND);
            // Example: an expiry of 10:17:20 has 20 seconds, so 40 are added to reach 10:18:00.
            // Minute 18 lies in 2..31, so 13 minutes are added to reach 10:31:00.
            int secondsToSubtract = expirySeconds == 0 ? 0 : 60 - expirySeconds;
            calendar.add(Calendar.SECOND, secondsToSubtract);

            int expiryMinutes = calendar.get(Calendar.MINUTE);
            boolean roundToHalfHour = 2 <= expiryMinutes && expiryMinutes <= 31;
            if (roundToHalfHour) {
                calendar.add(Calendar.MINUTE, 31 - expiryMinutes);
            } else if (expiryMinutes == 0) {
                calendar.add(Calendar.MINUTE, 1);
            } else if (expiryMinutes != 1) {
                calendar.add(Calendar.MINUTE, 61 - expiryMinutes);
            }

            String roundedExpiryTime = TimeFormatKt.formatDateTime(calendar.getTime().getTime());
            timber.log.Timber.d("[fmeter] roundedExpiryTime: %s", new Object[]{roundedExpiryTime});
            // The rounded instant is turned back into a duration against a fresh current time;
            // Calendar.getInstance uses the default time zone, so the marks are local clock
            // minutes.
            newRemainingTime = calendar.getTime().getTime() - this.getCurrentTime();
        }

        // Feeds the UpdateExpiry observer, so expiryLiveData becomes the time of this credit.
        appState.lastAmountAddedTime().set(this.getCurrentTime());
        boolean persistToDatabase = true;
        setRemainingTime(newRemainingTime, persistToDatabase);
    }

    @Override
    public void refresh() {
        // round to 2 decimal places
        double remainingDays = AppUtilsKt.millisToDays(this.getStoredRemainingTime(), this.getLevelRate());
        int decimalsCount = 2;
        double factor = 1.0;
        // The loop makes factor 10 to the power decimalsCount, which is 100 here.
        for (int i = 0; i < decimalsCount; i += 1) {
            factor *= 10;
        }
        double updatedLevel = Math.rint(remainingDays * factor) / factor;

        log(this, new StringBuilder().append("[fmeter] updateCurrentLevel(): ").append(levelLiveData.getValue())
                .append(" -> ").append(updatedLevel).toString(), null, 2);
        // Apart from the constructor, only this line and the reset branch of
        // calculateRemainingTime write levelLiveData.
        ViewExtensionsKt.updateValueIfNew(levelLiveData, updatedLevel);
    }

    @Override
    public boolean consumeFeature(WallpaperTier feature) {
        // A tier with no minimum level is never available. Otherwise the published level must be
        // at least the minimum: 2.35 against 3 gives false, and 3.0 against 3 gives true.
        Number level = UiHelpers.getMinimumLevel(feature, constants);
        return level != null && Double.compare(((Number) levelLiveData.getValue()).doubleValue(), level.doubleValue()) >= 0;
    }

    @Override
    public boolean canUseFeatures() {
        // Uses the published level, not a freshly debited balance.
        return UiHelpers.isInSurplus(constants, levelLiveData.getValue());
    }

    /**
     * Debits wall time since the last save. Both branches end in setRemainingTime, so the save
     * time is restamped either way.
     */
    public final void calculateRemainingTime() {
        log(this, "[fmeter] calculateNewRemainingTime", null, 2);

        // If the clock is behind the last save and time is not trusted, the meter is zeroed and
        // SolmeNixException is reported instead of any time being credited.
        if (getCurrentTime() < getLastSaveTime() && !timeRepository.isTimeTrusted()) {
            log(this, "[fmeter] resetting f m", null, 2);
            errorReportingController.reportError(
                    new Resource.Error(
                            new SolmeNixException()
                    )
            );

            long oldRemainingTime = 0;
            boolean persistToDatabase = true;
            setRemainingTime(oldRemainingTime, persistToDatabase);

            ViewExtensionsKt.updateValueIfNew(levelLiveData, 0.0);
        } else {
            // Elapsed time is floored at zero, so a clock behind the save time with trusted time
            // debits nothing. Example: 5 h stored and saved 2 h ago with no minimum level leaves 3
            // h.
            long timeDelta = Math.max(getCurrentTime() - getLastSaveTime(), 0);
            long minPossibleRemainingTime = 0;

            long oldRemainingTime = getStoredRemainingTime();
            long remainingTime = oldRemainingTime - timeDelta;

            // With no minimum level the floor is 0; a set minimum keeps the balance from dropping
            // below it.
            Number levelNumber = constants.getMinLevel();
            if (levelNumber != null) {
                minPossibleRemainingTime = AppUtilsKt.daysToMillis(levelNumber.doubleValue(), this.getLevelRate());
            }

            remainingTime = Math.max(remainingTime, minPossibleRemainingTime);

            boolean persistToDatabase = true;
            // Restamping the save time here stops the same elapsed interval from being debited
            // again on the next call.
            setRemainingTime(remainingTime, persistToDatabase);
        }
    }

    /**
     * Caps the balance at lastLevel plus fallback days when both constants are set. It then writes
     * the balance and the current time to the cache and resets timeOffset and lastSystemTime to
     * that time. Example: lastLevel 3 and fallback 2 cap at 5 days, so a 7-day balance is stored
     * as 5 days, while a 4-day balance is converted to days and back.
     */
    public final void setRemainingTime(long remainingTime, boolean persistToDatabase) {
        Long clampedRemainingTime = null;

        Double lastLevel = constants.getLastLevel();
        if (lastLevel != null) {
            double baseLevel = lastLevel.doubleValue();

            Double fallback = constants.getFallback();
            if (fallback != null) {
                double maxLevel = fallback.doubleValue() + baseLevel;
                double currLevel = AppUtilsKt.millisToDays(remainingTime, this.getLevelRate());
                Object[] logArgs = {currLevel, maxLevel};
                if (loggingEnabled) {
                    timber.log.Timber.d("[fmeter] clampRemainingTimeIfRequired(), currLevel: %.2f, maxLevel: %.2f",
                            Arrays.copyOf(logArgs, 2));
                }

                long maxRemainingTimeMs = AppUtilsKt.daysToMillis(Math.min(currLevel, maxLevel), this.getLevelRate());
                clampedRemainingTime = maxRemainingTimeMs;
            }
        }

        // Without both constants the balance is stored as given, with no lower bound applied here.
        long storedRemainingTime = remainingTime;
        if (clampedRemainingTime != null) {
            storedRemainingTime = clampedRemainingTime.longValue();
        }

        licenseCache.get().remainingTime().set(storedRemainingTime);

        // Setting timeOffset keeps getLastSaveTime equal to the value just written, without
        // another cache read.
        timeOffset = getCurrentTime();
        if (timeOffset != null) {
            licenseCache.get().lastSaveTime().set(timeOffset);
        }

        lastSystemTime = getCurrentTime();

        // persistToDatabase only gates this log; the cache writes above happen for either value.
        if (persistToDatabase) {
            Object[] logArgs = {TimeFormatKt.formatDuration(remainingTime),
                    TimeFormatKt.formatDateTime(getCurrentTime() + storedRemainingTime)};
            if (loggingEnabled) {
                timber.log.Timber.d("[fmeter] Set SolmeNix remaining time: %s, expiry time: %s", Arrays.copyOf(logArgs, 2));
            }
        }
    }

    /**
     * Only the main process may reset the stored meter, while every process registers the
     * observers below. The reset to getDecayRate days happens when the balance is unset (-1). It
     * also happens when getScale is positive, the balance is used up, animation is explicitly off,
     * time is available and the last license is older than getScale days. Example: scale 7 with
     * the last license 8 days ago resets; 6 days ago does not.
     */
    public final void observeChanges() {
        if (process.isMainProcess()) {
            boolean initialize = false;
            if (isTimeUnset()) {
                initialize = true;
            } else {
                boolean conditionInitialize = false;
                double resetDays = constants.getScale();
                if (!(resetDays <= 0.0)) {
                    if (!isTimeUnset() && getStoredRemainingTime() <= 0) {
                        // Only an explicit FALSE counts as off; a null or TRUE value skips the
                        // reset.
                        boolean isAnimationEnabled = !Objects.equals(wallpaperManager.animationEnabled().getValue(), Boolean.FALSE);
                        if (!isAnimationEnabled) {
                            Long nullableCurrentTime = this.timeRepository.getMillisOrNull();
                            if (nullableCurrentTime != null) {
                                long currentTime = nullableCurrentTime.longValue();
                                long lastLicenseTime = ((Number) this.appState.lastLicenseTime().value()).longValue();
                                // -1 marks a license time that was never recorded, which blocks
                                // the reset.
                                if (lastLicenseTime > -1) {
                                    long timeSinceLastLicense = currentTime - lastLicenseTime;
                                    double timeThreshold = 86400000 * resetDays; // resetDays in milliseconds
                                    if (timeSinceLastLicense > timeThreshold) {
                                        conditionInitialize = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (conditionInitialize) {
                    initialize = true;
                }
            }

            if (initialize) {
                long resetRemainingTimeMs = AppUtilsKt.daysToMillis(constants.getDecayRate(), this.getLevelRate());
                Object[] logArgs = {TimeFormatKt.formatDuration(resetRemainingTimeMs)};
                if (loggingEnabled) {
                    timber.log.Timber.d("[fmeter] Set initial solmeNix: remaining time: %s", Arrays.copyOf(logArgs, 1));
                }

                boolean persistToDatabase = true;
                setRemainingTime(resetRemainingTimeMs, persistToDatabase);
            }
        }

        // The emitted value is ignored; refresh rereads the cache, so each remainingTime write
        // republishes the level.
        final class RefreshOnRemainingTimeChange extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object value) {
                ((Number) value).longValue();
                refresh();
                return kotlin.Unit.INSTANCE;
            }

            public RefreshOnRemainingTimeChange() {
                super(1);
            }
        }
        licenseCache.get().remainingTime().observe(null, true,
                new RefreshOnRemainingTimeChange());

        final class UpdateExpiry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object value) {
                long expiry = ((Number) value).longValue();
                ViewExtensionsKt.updateValueIfNew(expiryLiveData, Long.valueOf(expiry));
                return kotlin.Unit.INSTANCE;
            }

            public UpdateExpiry() {
                super(1);
            }
        }
        appState.lastAmountAddedTime().observe(null, true,
                new UpdateExpiry());

        // listeners
        appVisibility.isVisible().observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                // Visibility and license changes both reschedule, since either one changes the
                // interval or whether a task runs at all.
                scheduleUpdate(SolmeNix.this);
            }
        });
        licenseState.getActive().observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                scheduleUpdate(SolmeNix.this);
            }
        });
        timeRepository.observeState().observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                // timeDelta spans all wall time since lastSystemTime was last set, not only a
                // jump; it is negative when the clock moved forward.
                long timeDelta = lastSystemTime - getCurrentTime();
                Object[] logDataTz = {TimeFormatKt.formatDateTime(lastSystemTime),
                        TimeFormatKt.formatDateTime(getCurrentTime()),
                        TimeFormatKt.formatDuration(Math.abs(timeDelta))};
                if (loggingEnabled) {
                    timber.log.Timber.d("[fmeter] userChangedSystemTime, lastSystemTime:%s, currentTime:%s, timeDelta:%s",
                            Arrays.copyOf(logDataTz, 3));
                }

                // jumps of at least 5 + 15 minutes are treated as a change of the system time
                if (Math.abs(timeDelta) >= TimeUnit.MINUTES.toMillis(5) + 900000L) {
                    // The save time moves by the same amount as the clock, so the elapsed time
                    // later debited excludes the jump. Example: a clock set forward 2 h gives
                    // timeDelta of -2 h, and lastSaveTime moves 2 h later.
                    long lastTime = getLastSaveTime();
                    Long newSaveTime = lastTime - timeDelta;
                    timeOffset = newSaveTime;
                    if (newSaveTime != null) {
                        licenseCache.get().lastSaveTime().set(newSaveTime);
                    }
                    Object[] logData = {TimeFormatKt.formatDateTime(lastTime),
                            TimeFormatKt.formatDateTime(getLastSaveTime())};
                    if (loggingEnabled) {
                        timber.log.Timber.d("[fmeter] userChangedSystemTime, updating lastSaveTime %s -> %s",
                                Arrays.copyOf(logData, 2));
                    }
                    // Restamped only after an accepted jump; smaller differences keep the older
                    // reference until the next save.
                    lastSystemTime = getCurrentTime();
                }
            }
        });
    }

    /**
     * Runs the update task only while the license is explicitly inactive (FALSE); a null or TRUE
     * state cancels any running task. The interval is 1 minute while visible and 15 minutes
     * otherwise.
     */
    public static void scheduleUpdate(SolmeNix solmeNix) {
        log(solmeNix, "[fmeter] scheduleUpdate(), isLicensed=" + solmeNix.licenseState.getActive().getValue(), null, 2);
        if (Objects.equals(solmeNix.licenseState.getActive().getValue(), Boolean.FALSE)) {
            log(solmeNix, "[fmeter] scheduleUpdate()", null, 2);
            if (Objects.equals(solmeNix.appVisibility.isVisible().getValue(), Boolean.TRUE)) {
                solmeNix.updateIntervalMs = 1000L * 60;
            } else {
                solmeNix.updateIntervalMs = 1000L * 60 * 15;
            }

            Job currentJob = solmeNix.job;
            if (currentJob != null) {
                // Cancelling first makes each call replace the task rather than add another.
                currentJob.cancel((java.util.concurrent.CancellationException) null);
            }

            // UpdateTask receives this instance; the Job is kept so the next call can cancel it.
            solmeNix.job = kotlinx.coroutines.BuildersKt.launch(solmeNix.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateTask(solmeNix, null));
        } else {
            log(solmeNix, "[fmeter] cancel scheduleUpdate()", null, 2);
            Job currentJob = solmeNix.job;
            if (currentJob != null) {
                currentJob.cancel((java.util.concurrent.CancellationException) null);
            }
        }
    }

    // bit 2 of mask selects the default format arguments
    public static void log(SolmeNix solmeNix, String message, Object[] data, int mask) {
        Object[] args = null;
        // With bit 2 set, the message is formatted with a single null argument.
        if ((mask & 2) != 0) {
            args = new Object[]{null};
        }
        if (solmeNix.loggingEnabled) {
            timber.log.Timber.d(message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public LiveData<Long> getRemainingLiveData() {
        return expiryLiveData;
    }

    public final long getCurrentTime() {
        Long nullableValue = timeRepository.getMillisOrNull();
        // getMillisOrNull wins; getMillis is used only when it returns null.
        return nullableValue != null ? nullableValue.longValue() : timeRepository.getMillis();
    }

    public final double getLevelRate() {
        // Every days-to-milliseconds conversion uses getWindowHours as its rate.
        return constants.getWindowHours();
    }

    public final long getLastSaveTime() {
        Long offset = timeOffset;
        // timeOffset, once set, takes precedence over the cached lastSaveTime; setRemainingTime
        // and the clock-jump branch write both together.
        return (offset != null ? offset.longValue() : ((Number) licenseCache.get().lastSaveTime().value()).longValue());
    }

    public final long getStoredRemainingTime() {
        return ((Number) licenseCache.get().remainingTime().value()).longValue();
    }

    public final boolean isTimeUnset() {
        // -1 marks a meter that has never been initialised; observeChanges resets it in the main
        // process.
        return ((Number) licenseCache.get().remainingTime().value()).longValue() == -1L;
    }
}
