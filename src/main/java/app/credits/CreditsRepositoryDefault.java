/*
 * Turns the three DAO queries for rewarded, purchased and spent rows into transaction lists and
 * merges them into one balance LiveData that a permanent observer keeps active. The writes run on
 * the IO dispatcher inside database transactions: restoreTransactions replaces whole kinds,
 * saveTransactions appends typed records, and spendCredits checks the balance from the tables and
 * records the spend in the same transaction. The two bulk writes post refreshEvents once their
 * transaction has finished without throwing.
 */
package app.credits;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.room.RoomDatabase;

import credits.CreditsHistoryDao;
import credits.CreditsPackDao;
import credits.CreditsSpentDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import model.CreditsModel;

import telmeto.credits2.AppTransactions;
import telmeto.credits2.CreditsPurchasedTransaction;
import telmeto.credits2.CreditsRepository;
import telmeto.credits2.CreditsRewardedTransaction;
import telmeto.credits2.CreditsSpentTransaction;
import telmeto.credits2.CreditsTransaction;
import telmeto.wallpapers.credits.CreditsDatabase;

/**
 * CreditsRepository over the local credits database: the balance is the rewarded plus the
 * purchased credits less the spent ones. The lists and the balance are kept up to date while the
 * repository lives, so their current value can be read at any time.
 */
public final class CreditsRepositoryDefault implements CreditsRepository {

    public final RoomDatabase database;

    public final CreditsHistoryDao historyDao;

    public final CreditsPackDao packDao;

    public final CreditsSpentDao spentDao;

    public final LiveData<List<CreditsRewardedTransaction>> rewardedTransactions;

    public final LiveData<List<CreditsPurchasedTransaction>> purchasedTransactions;

    public final LiveData<List<CreditsSpentTransaction>> spentTransactions;

    public final MediatorLiveData<Integer> balance = new MediatorLiveData<>();

    public final MutableLiveData<Unit> refreshEvents = new MutableLiveData<>();

    public CreditsRepositoryDefault(CreditsDatabase database) {
        // Takes all three DAOs from the same database whose runInTransaction wraps the writes, so
        // reads and writes in one transaction see the same tables.
        this(database, database.creditsHistoryDao(), database.creditsPackDao(), database.creditsSpentDao());
    }

    public CreditsRepositoryDefault(RoomDatabase database, CreditsHistoryDao historyDao, CreditsPackDao packDao, CreditsSpentDao spentDao) {
        // Only the database is checked here; a null DAO fails at its first use below.
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        this.historyDao = historyDao;
        this.packDao = packDao;
        this.spentDao = spentDao;
        // Each emission of the DAO's list is converted again as a whole, so every list value is a
        // fresh list in the DAO's order.
        this.rewardedTransactions = Transformations.map(historyDao.observeAll(), entities -> {
            List<CreditsRewardedTransaction> result = new ArrayList<>(entities.size());
            for (CreditsRewardedEntity entity : entities) {
                result.add(CreditsRewardedEntityKt.toCreditsRewardedTransaction(entity));
            }
            return result;
        });
        this.purchasedTransactions = Transformations.map(packDao.observeAll(), entities -> {
            List<CreditsPurchasedTransaction> result = new ArrayList<>(entities.size());
            for (CreditsPurchasedEntity entity : entities) {
                result.add(CreditsPurchasedEntityKt.toCreditsPurchasedTransaction(entity));
            }
            return result;
        });
        this.spentTransactions = Transformations.map(spentDao.observeAll(), entities -> {
            List<CreditsSpentTransaction> result = new ArrayList<>(entities.size());
            for (CreditsSpentEntity entity : entities) {
                result.add(CreditsSpentMapperKt.toCreditsSpentTransaction(entity));
            }
            return result;
        });
        // Read before the first query completes; CreditsViewModel needs a value at construction.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            balance.setValue(0);
        } else {
            // postValue only sets the value once the main thread runs it, so a read from this
            // thread before then still sees null.
            balance.postValue(0);
        }
        // Ignores which source fired and sums the current values of all three lists, so a list not
        // yet loaded counts as nothing. Example: rewarded [5], purchased null, spent [2] gives 3.
        Observer<Object> recompute = ignored -> balance.setValue(computeBalance(
                rewardedTransactions.getValue(), purchasedTransactions.getValue(), spentTransactions.getValue()));
        // A MediatorLiveData listens to its sources only while it has an active observer, which
        // keepActive supplies.
        balance.addSource(rewardedTransactions, recompute);
        balance.addSource(purchasedTransactions, recompute);
        balance.addSource(spentTransactions, recompute);
        // Without this the three queries would run only while some screen observes balance, and
        // its value would go stale.
        keepActive(balance);
    }

    /**
     * Adds an observer that does nothing and is never removed, so the LiveData stays active for
     * the life of the process. observeForever must be called on the main thread, so a call from
     * another thread is posted there and takes effect later.
     */
    private static void keepActive(LiveData<Integer> liveData) {
        Observer<Integer> none = value -> { };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.observeForever(none);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> liveData.observeForever(none));
        }
    }

    /**
     * Adds rewarded and purchased credits and subtracts spent ones in int arithmetic, which wraps
     * on overflow. A null list adds nothing, and the result is negative when spends exceed income.
     * Example: rewarded 10 and 5, purchased 100, spent 30 gives 85.
     */
    private static int computeBalance(List<CreditsRewardedTransaction> rewarded,
                                      List<CreditsPurchasedTransaction> purchased,
                                      List<CreditsSpentTransaction> spent) {
        int total = 0;
        if (rewarded != null) {
            for (CreditsRewardedTransaction transaction : rewarded) {
                total += transaction.credits;
            }
        }
        if (purchased != null) {
            for (CreditsPurchasedTransaction transaction : purchased) {
                total += transaction.credits;
            }
        }
        if (spent != null) {
            for (CreditsSpentTransaction transaction : spent) {
                total -= transaction.credits;
            }
        }
        return total;
    }

    @Override
    public LiveData<List<CreditsSpentTransaction>> getSpentTransactions() {
        return spentTransactions;
    }

    @Override
    public LiveData<Integer> getBalance() {
        return balance;
    }

    @Override
    public LiveData<Unit> getRefreshEvents() {
        return refreshEvents;
    }

    @Override
    public LiveData<List<CreditsRewardedTransaction>> getRewardedTransactions() {
        return rewardedTransactions;
    }

    @Override
    public LiveData<List<CreditsPurchasedTransaction>> getPurchasedTransactions() {
        return purchasedTransactions;
    }

    /** Replaces the local transactions with the given ones (a null list leaves that kind as it is). */
    @Override
    public Object restoreTransactions(AppTransactions appTransactions, Continuation<? super Unit> completion) {
        // Only appTransactions is checked; all the work runs on the IO dispatcher and completes
        // the caller's continuation.
        Intrinsics.checkNotNullParameter(appTransactions, "appTransactions");
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
            // The deletes and inserts of all kinds go into one database transaction, so an
            // exception part way leaves the tables as they were and skips the refresh post.
            database.runInTransaction(() -> {
                // A non-null empty list still deletes every row of that kind, while null leaves
                // the kind untouched.
                if (appTransactions.rewardedTransactions != null) {
                    historyDao.deleteAll();
                    List<CreditsRewardedEntity> entities = new ArrayList<>();
                    for (CreditsRewardedTransaction transaction : appTransactions.rewardedTransactions) {
                        entities.add(CreditsRewardedEntityKt.toCreditsRewardedEntity(transaction));
                    }
                    historyDao.insertAll(entities);
                }
                if (appTransactions.purchasedTransactions != null) {
                    packDao.deleteAll();
                    List<CreditsPurchasedEntity> entities = new ArrayList<>();
                    for (CreditsPurchasedTransaction transaction : appTransactions.purchasedTransactions) {
                        entities.add(CreditsPurchasedEntityKt.toCreditsPurchasedEntity(transaction));
                    }
                    packDao.insertAll(entities);
                }
                if (appTransactions.spentTransactions != null) {
                    spentDao.deleteAll();
                    List<CreditsSpentEntity> entities = new ArrayList<>();
                    for (CreditsSpentTransaction transaction : appTransactions.spentTransactions) {
                        entities.add(CreditsSpentMapperKt.toCreditsSpentEntity(transaction));
                    }
                    spentDao.insertAll(entities);
                }
            });
            // Posted from the IO thread, so several posts before the main thread runs are seen as
            // one.
            refreshEvents.postValue(Unit.INSTANCE);
            return Unit.INSTANCE;
        }, completion);
    }

    /** Adds the given transactions by their type ("purchased", "rewarded", "spent"); others are skipped. */
    @Override
    public Object saveTransactions(List<CreditsTransaction> creditsTransactions, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(creditsTransactions, "creditsTransactions");
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
            List<CreditsRewardedEntity> rewarded = new ArrayList<>();
            List<CreditsPurchasedEntity> purchased = new ArrayList<>();
            List<CreditsSpentEntity> spent = new ArrayList<>();
            for (CreditsTransaction transaction : creditsTransactions) {
                // Records without an id or a type are dropped silently, since the id is the row
                // key and the type picks the table.
                if (transaction.transactionId == null || transaction.type == null) {
                    continue;
                }
                // Missing numbers default to zero. Example: type "rewarded", id "a", credits null
                // is stored as a rewarded row with 0 credits and dateTime 0.
                long dateTime = transaction.dateTime != null ? transaction.dateTime : 0L;
                int credits = transaction.credits != null ? transaction.credits : 0;
                // The type match is exact and case-sensitive, so "Rewarded" falls to default and
                // is skipped.
                switch (transaction.type) {
                    case "rewarded":
                        rewarded.add(new CreditsRewardedEntity(dateTime, credits, transaction.transactionId));
                        break;
                    case "purchased":
                        purchased.add(new CreditsPurchasedEntity(dateTime, credits, transaction.transactionId));
                        break;
                    case "spent":
                        // Builds the transaction first so that the remix ids reach the row through
                        // the same mapper that the other spent writes use.
                        spent.add(CreditsSpentMapperKt.toCreditsSpentEntity(new CreditsSpentTransaction(
                                dateTime, credits, transaction.transactionId, transaction.designId, transaction.remixIds)));
                        break;
                    default:
                        break;
                }
            }
            // All three lists are inserted in one transaction, even when some are empty, so a save
            // lands as a whole or not at all.
            database.runInTransaction(() -> {
                historyDao.insertAll(rewarded);
                packDao.insertAll(purchased);
                spentDao.insertAll(spent);
            });
            refreshEvents.postValue(Unit.INSTANCE);
            return Unit.INSTANCE;
        }, completion);
    }

    /**
     * Spends {@code cost} credits on the design and remixes when the balance covers it.
     *
     * @return true when the credits were spent, false when the balance is too low
     */
    @Override
    public Object spendCredits(int cost, CreditsModel.CreditType creditType, List<CreditsModel.CreditId> creditIds, Continuation<? super Boolean> continuation) {
        Intrinsics.checkNotNullParameter(creditType, "creditType");
        Intrinsics.checkNotNullParameter(creditIds, "creditIds");
        // The balance is read from the tables rather than from the balance LiveData, which can
        // lag. Reading and inserting inside one transaction lets the check and the spend act as
        // one unit, and runInTransaction returns the Boolean from its body.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> database.runInTransaction(() -> {
            List<CreditsRewardedTransaction> rewarded = new ArrayList<>();
            for (CreditsRewardedEntity entity : historyDao.getAll()) {
                rewarded.add(CreditsRewardedEntityKt.toCreditsRewardedTransaction(entity));
            }
            List<CreditsPurchasedTransaction> purchased = new ArrayList<>();
            for (CreditsPurchasedEntity entity : packDao.getAll()) {
                purchased.add(CreditsPurchasedEntityKt.toCreditsPurchasedTransaction(entity));
            }
            List<CreditsSpentTransaction> spent = new ArrayList<>();
            for (CreditsSpentEntity entity : spentDao.getAll()) {
                spent.add(CreditsSpentMapperKt.toCreditsSpentTransaction(entity));
            }
            // An exact balance is enough. Example: a balance of 10 with a cost of 10 spends and
            // leaves 0, while a cost of 11 returns false and writes nothing.
            if (computeBalance(rewarded, purchased, spent) < cost) {
                return Boolean.FALSE;
            }
            // The remix ids keep the order of creditIds; an empty list records a spend with no
            // remixes.
            List<String> remixIds = new ArrayList<>(creditIds.size());
            for (CreditsModel.CreditId id : creditIds) {
                remixIds.add(id.getValue());
            }
            // A random UUID gives each spend a new primary key, and the credit type's value fills
            // the design id slot of the transaction.
            CreditsSpentTransaction transaction = new CreditsSpentTransaction(System.currentTimeMillis(), cost,
                    UUID.randomUUID().toString(), creditType.getValue(), remixIds);
            spentDao.insertAll(Collections.singletonList(CreditsSpentMapperKt.toCreditsSpentEntity(transaction)));
            return Boolean.TRUE;
        }), continuation);
    }
}
