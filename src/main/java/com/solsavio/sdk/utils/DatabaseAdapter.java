/*
 * Keeps pay orders in a SQLite table keyed by order id. Each row holds an integer state and the
 * order's GrPayParams serialised by JsonUtility. save inserts or replaces a whole row, and
 * updateState changes only the state. Reads go through query, which rebuilds each GrPayParams from
 * its JSON and pairs it with its state in a GrUserPayParams. Serialisation and parse errors are
 * rethrown as IllegalStateException.
 */
package com.solsavio.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;

import java.util.ArrayList;

/** Orders by order id with their report state; the GrPayParams are kept as JSON text. */
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static final String TABLE = "pay_order";
    /**
     * A shared WHERE clause; the order id is bound as an argument, not spliced into the SQL.
     */
    private static final String BY_ID = "order_id = ?";

    public DatabaseAdapter(Context context) {
        // Database version 1; onUpgrade runs only when this number is raised.
        super(context, "solsavio_pay.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pay_order (order_id TEXT PRIMARY KEY, state INTEGER, params TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(GrPayParams params, int state) {
        ContentValues values = new ContentValues();
        values.put("order_id", params.getOrderID());
        values.put("state", state);
        try {
            values.put("params", JsonUtility.toJSON(params).toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // CONFLICT_REPLACE makes saving an existing order id overwrite its state and params
        // instead of failing, so save also serves as a full-row update.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<GrUserPayParams> findAll() {
        return query(null, null);
    }

    public GrUserPayParams findById(String orderId) {
        ArrayList<GrUserPayParams> list = query(BY_ID, new String[]{orderId});
        // order_id is the primary key, so at most one row matches; null means the order is not
        // stored.
        return list.isEmpty() ? null : list.get(0);
    }

    public void remove(String orderId) {
        // Deleting an id that is not stored affects no rows and raises no error.
        getWritableDatabase().delete(TABLE, BY_ID, new String[]{orderId});
    }

    public void updateState(String orderId, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Touches only the state column; an unknown id updates nothing, and no order is created.
        getWritableDatabase().update(TABLE, values, BY_ID, new String[]{orderId});
    }

    private ArrayList<GrUserPayParams> query(String where, String[] args) {
        ArrayList<GrUserPayParams> list = new ArrayList<>();
        // The column order here fixes the indices below: 0 is state and 1 is params.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"state", "params"}, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(new GrUserPayParams(c.getInt(0), (GrPayParams) JsonUtility.createStrongObjectFromJSON(
                        ReflectionUtils.discoverType(GrPayParams.class), c.getString(1))));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally, so the cursor is released even when parsing fails and the
            // exception is rethrown.
            c.close();
        }
        return list;
    }
}
