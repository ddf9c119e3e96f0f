/*
 * A lazily built singleton over the songs.db SQLite file. When the file is first created, it runs
 * each semicolon-separated statement from the songs.sql asset. After open(), it returns whole
 * columns as string lists ordered by id. open() must come before any getter, because the getters
 * use the database field that open() sets.
 */
package com.priravo.deshbhakti_song.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class SongStore extends SQLiteOpenHelper {
    private static SongStore instance;
    private final Context context;
    private SQLiteDatabase database;

    private SongStore(Context context) {
        super(context, "songs.db", null, 1);
        this.context = context;
    }

    /**
     * Not synchronized. The context from the first call is kept for the asset read in onCreate,
     * and contexts from later calls are ignored.
     */
    public static SongStore getInstance(Context context) {
        if (instance == null) {
            instance = new SongStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each piece of text between semicolons runs as its own statement. Pieces that are empty
        // after trimming, such as the tail after the final semicolon, are skipped.
        try (Scanner scanner = new Scanner(context.getAssets().open("songs.sql"), "UTF-8").useDelimiter(";")) {
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // An unreadable asset becomes an unchecked exception, so creating the database fails
            // instead of leaving empty tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getReadableDatabase();
    }

    public ArrayList<String> getTitles() {
        return getColumn("SELECT title FROM songs ORDER BY id");
    }

    public ArrayList<String> getLyrics() {
        return getColumn("SELECT lyrics FROM songs ORDER BY id");
    }

    public ArrayList<String> getMessages() {
        return getColumn("SELECT message FROM messages ORDER BY id");
    }

    /**
     * Reads column 0 of every row into a new list. A table with no rows gives an empty list, and
     * the cursor is closed before returning.
     */
    private ArrayList<String> getColumn(String query) {
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }
}
