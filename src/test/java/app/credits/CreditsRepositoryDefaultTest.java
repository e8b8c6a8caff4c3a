/*
 * Each test gets a fresh in-memory Room database and wraps it in the repository, and the database
 * is closed afterwards. The repository's suspend functions are called from Java through
 * runBlocking, with the lambda passing its continuation as the last argument. The test saves five
 * records, then makes four spend attempts whose outcomes trace the balance down to zero. Finally
 * it reads the spent rows straight from the DAO.
 */
package app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.CreditsModel.CreditId;
import model.CreditsModel.CreditType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import telmeto.credits2.CreditsSpentTransaction;
import telmeto.credits2.CreditsTransaction;
import telmeto.wallpapers.credits.CreditsDatabase;

/**
 * The local credits store: the balance is rewarded plus purchased less spent credits, a record
 * counts once per transaction id, and a spend goes through only when the balance covers it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsRepositoryDefaultTest {

    private CreditsDatabase database;
    private CreditsRepositoryDefault repository;

    @Before
    public void setUp() {
        // Main-thread queries are allowed because the test calls the DAO directly on its own
        // thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CreditsDatabase.class)
                .allowMainThreadQueries().build();
        repository = new CreditsRepositoryDefault(database);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void spendsOnlyWhatTheBalanceCovers() throws Exception {
        // The third record repeats id 2 and transaction id p1 from the one before it, and the last
        // has the kind gift.
        List<CreditsTransaction> saved = Arrays.asList(
                new CreditsTransaction(1L, 5, "r1", "rewarded", null, null),
                new CreditsTransaction(2L, 30, "p1", "purchased", null, null),
                new CreditsTransaction(2L, 30, "p1", "purchased", null, null),
                new CreditsTransaction(3L, 10, "s1", "spent", "d1", Collections.singletonList("d1_r1")),
                new CreditsTransaction(4L, 100, "g1", "gift", null, null));
        // Blocks the test thread until saveTransactions has finished, so the spends below see
        // every record.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.saveTransactions(saved, continuation));

        // 5 + 30 - 10 = 25: the duplicate purchase and the unknown kind count for nothing.
        assertFalse(spend(30, "d2"));
        // From 25, a spend of 30 fails and 20 succeeds, leaving 5; then 10 fails and 5 succeeds,
        // leaving 0.
        assertTrue(spend(20, "d2"));
        assertFalse(spend(10, "d3"));
        assertTrue(spend(5, "d3"));

        List<CreditsSpentEntity> spent = database.creditsSpentDao().getAll();
        // Three rows: the saved s1 spend plus d2 and d3, because a failed spend stores nothing.
        assertEquals(3, spent.size());
        // The row at index 1 is taken to be the d2 spend, the second one after s1.
        CreditsSpentTransaction last = CreditsSpentMapperKt.toCreditsSpentTransaction(spent.get(1));
        assertEquals("d2", last.designId);
        assertEquals(20, last.credits);
        // The remix ids are the CreditId list that spend passes, the design followed by _r1.
        assertEquals(Collections.singletonList("d2_r1"), last.remixIds);
    }

    /**
     * Blocks on spendCredits and unboxes its result; each spend names one remix id, built from the
     * design.
     */
    private boolean spend(int cost, String design) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.spendCredits(cost, new CreditType(design),
                        Collections.singletonList(new CreditId(design + "_r1")), continuation));
    }
}
