/*
 * Keeps catalogue lists in four SQLite tables through SQLiteOpenHelper. Each save method maps its
 * items to network records with CatalogueMapper, collects their ids alongside, and passes both
 * lists to replaceAll. Each get method reads the rows back with readAll in position order, parses
 * the JSON with the shared Gson instance, and maps the records back with CatalogueMapper. The
 * stored JSON therefore has the shape of the network record classes, not of the app's models.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.buckets.Bucket;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;

import telmeto.wallpapers.network.model.BucketNetwork;
import telmeto.wallpapers.network.model.CatalogueMapper;
import telmeto.wallpapers.network.model.CategoryNetwork;
import telmeto.wallpapers.network.model.WallpaperDesignNetwork;
import telmeto.wallpapers.network.model.WallpaperRemixNetwork;

/**
 * The local copy of the catalogue, shared by the app's processes. Each table keeps one row per
 * item: its id, its position in the list and the item's catalogue record as JSON. Every save
 * replaces the whole list. A getter returns null while its table is empty, so callers fall back
 * to the bundled catalogue. The file lives in device-protected storage so the live wallpaper can
 * read it before the user unlocks the device.
 */
public class WallpaperDatabase extends SQLiteOpenHelper {
    public static final String NAME = "wallpaper_catalogue.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every stored row.
     */
    private static final int VERSION = 1;
    static final String CATEGORIES = "categories";
    static final String DESIGNS = "designs";
    static final String REMIXES = "remixes";
    static final String BUCKETS = "buckets";
    /**
     * onCreate, onUpgrade and clearAll all loop over this array, so a new table must be listed
     * here to be created, upgraded and cleared.
     */
    private static final String[] TABLES = {CATEGORIES, DESIGNS, REMIXES, BUCKETS};
    /**
     * Only the json column is read back. id acts as the key and position sets the order.
     */
    private static final String[] COLUMNS = {"json"};

    private final Gson gson = new Gson();

    public WallpaperDatabase(Context context) {
        // On API 24 and later the file is opened through a device-protected storage context. Older
        // versions use the normal storage of the given context.
        super(Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Each table has the same three columns, and id is the primary key.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + " (id TEXT NOT NULL PRIMARY KEY, position INTEGER NOT NULL, json TEXT NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards the stored catalogue instead of migrating it; the tables stay empty
        // until the next save.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    private <T> List<T> readAll(String table, Class<T> type) {
        SQLiteDatabase db = getReadableDatabase();
        List<T> out = new ArrayList<>();
        // Sorting by position returns items in the order they were saved.
        try (Cursor cursor = db.query(table, COLUMNS, null, null, null, null, "position ASC")) {
            while (cursor.moveToNext()) {
                // Rows that Gson parses to null are skipped, so readAll can return null even when
                // the table has rows.
                T item = this.gson.fromJson(cursor.getString(0), type);
                if (item != null) {
                    out.add(item);
                }
            }
        }
        return out.isEmpty() ? null : out;
    }

    /**
     * ids and records are paired by index, so ids must be at least as long as records. Position is
     * the list index: the third record is stored at position 2.
     */
    private void replaceAll(String table, List<String> ids, List<Object> records) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and inserts share one transaction, so a failure part-way rolls back to the
            // previous list instead of leaving it half replaced.
            db.delete(table, null, null);
            for (int i = 0; i < records.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("id", ids.get(i));
                values.put("position", i);
                values.put("json", this.gson.toJson(records.get(i)));
                // If the input repeats an id, the later entry wins and takes its later position.
                // For ids [a, b, a], the stored rows are b at position 1 and a at position 2.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<WallpaperCategory> getCategories() {
        return CatalogueMapper.toCategories(readAll(CATEGORIES, CategoryNetwork.class));
    }

    public void saveCategories(List<WallpaperCategory> categories) {
        List<String> ids = new ArrayList<>();
        List<Object> records = new ArrayList<>();
        for (WallpaperCategory c : categories) {
            ids.add(c.id.value);
            records.add(CatalogueMapper.fromCategory(c));
        }
        replaceAll(CATEGORIES, ids, records);
    }

    public List<WallpaperRef> getDesigns() {
        return CatalogueMapper.toDesigns(readAll(DESIGNS, WallpaperDesignNetwork.class));
    }

    public void saveDesigns(List<WallpaperRef> designs) {
        List<String> ids = new ArrayList<>();
        List<Object> records = new ArrayList<>();
        for (WallpaperRef d : designs) {
            ids.add(d.id.value);
            records.add(CatalogueMapper.fromDesign(d));
        }
        replaceAll(DESIGNS, ids, records);
    }

    public List<RenderContext> getRemixes() {
        return CatalogueMapper.toRemixes(readAll(REMIXES, WallpaperRemixNetwork.class));
    }

    public void saveRemixes(List<? extends RenderContext> remixes) {
        List<String> ids = new ArrayList<>();
        List<Object> records = new ArrayList<>();
        for (RenderContext r : remixes) {
            ids.add(r.creditId.value);
            records.add(CatalogueMapper.fromRemix(r));
        }
        replaceAll(REMIXES, ids, records);
    }

    public List<Bucket> getBuckets() {
        List<BucketNetwork> rows = readAll(BUCKETS, BucketNetwork.class);
        // An empty table gives null here too, rather than an empty list.
        if (rows == null) {
            return null;
        }
        List<Bucket> out = new ArrayList<>();
        for (BucketNetwork b : rows) {
            out.add(CatalogueMapper.toBucket(b));
        }
        return out;
    }

    public void saveBuckets(List<Bucket> buckets) {
        List<String> ids = new ArrayList<>();
        List<Object> records = new ArrayList<>();
        for (Bucket b : buckets) {
            ids.add(b.id);
            records.add(CatalogueMapper.fromBucket(b));
        }
        replaceAll(BUCKETS, ids, records);
    }

    /** Deletes every stored item (used when the signed-in user changes). */
    public void clearAll() {
        // clearAll removes rows but keeps the tables, so every getter returns null until the next
        // save.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String table : TABLES) {
                db.delete(table, null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
