/*
 * Holds a query's sql text and typed bind values in parallel arrays indexed from 1, and keeps
 * spare instances in a static TreeMap pool keyed by capacity. obtain takes the smallest pooled
 * instance that fits the requested bind count, or makes a new one. Callers bind values, hand the
 * object over as a SupportSQLiteQuery whose bindTo replays them onto a real program, then call
 * release to return it. Only pool access is synchronized; an instance's arrays are not.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ReusableStatement implements SupportSQLiteProgram, SupportSQLiteQuery {

    /**
     * Holds one tag per slot, as the bind methods set them: 1 null, 2 long, 3 double, 4 string, 5
     * blob. bindTo dispatches on these tags.
     */
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    public final int capacity;
    public volatile String sql;
    public int bindCount;

    public ReusableStatement(int size) {
        capacity = size;
        // Each array has size + 1 slots because SQLite argument indexes start at 1, which leaves
        // slot 0 unused by the bind methods.
        types = new int[size + 1];
        longs = new long[size + 1];
        doubles = new double[size + 1];
        strings = new String[size + 1];
        blobs = new byte[size + 1][];
    }

    public static final TreeMap<Integer, ReusableStatement> pool = new TreeMap<>();

    public static ReusableStatement obtain(String sql, int bindCount) {
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity that is at least bindCount. Example: with
            // pooled capacities {2, 5, 8} and bindCount 4, the capacity-5 instance is removed from
            // the pool and returned, so two callers never share it.
            Map.Entry<Integer, ReusableStatement> bestFit = pool.ceilingEntry(bindCount);
            if (bestFit != null) {
                pool.remove(bestFit.getKey());
                ReusableStatement stmt = bestFit.getValue();
                stmt.sql = sql;
                // bindCount may be below capacity; getArgCount and bindTo stop at bindCount, so
                // older values in higher slots are not replayed.
                stmt.bindCount = bindCount;

                return stmt;
            }
        }
        // Created outside the lock with a capacity of exactly bindCount.
        final ReusableStatement stmt = new ReusableStatement(bindCount);
        stmt.sql = sql;
        stmt.bindCount = bindCount;

        return stmt;
    }

    @Override
    public void bindDouble(int i, double value) {
        types[i] = 3;
        doubles[i] = value;
    }

    @Override
    public void bindLong(int i, long value) {
        types[i] = 2;
        longs[i] = value;
    }

    @Override
    public void bindString(int i, String value) {
        types[i] = 4;
        strings[i] = value;
    }

    @Override
    public void bindBlob(int i, byte[] value) {
        types[i] = 5;
        blobs[i] = value;
    }

    @Override
    public void bindNull(int i) {
        types[i] = 1;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return bindCount;
    }

    @Override
    public void clearBindings() {
        // Resets every slot to the null tag and drops string and blob references. Old longs and
        // doubles stay in place but are not read while a slot's tag is 1.
        java.util.Arrays.fill(types, 1);
        java.util.Arrays.fill(strings, null);
        java.util.Arrays.fill(blobs, null);
    }

    @Override
    public void close() {

    }

    public void copyFrom(ReusableStatement source) {
        // Copies slots 0 through source.bindCount, so this statement's capacity must be at least
        // source.bindCount or arraycopy throws.
        System.arraycopy(source.types, 0, types, 0, source.bindCount + 1);
        System.arraycopy(source.longs, 0, longs, 0, source.bindCount + 1);
        System.arraycopy(source.strings, 0, strings, 0, source.bindCount + 1);
        System.arraycopy(source.blobs, 0, blobs, 0, source.bindCount + 1);
        System.arraycopy(source.doubles, 0, doubles, 0, source.bindCount + 1);
    }

    public void release() {
        synchronized (pool) {
            // Keyed by capacity, so a second instance of the same capacity replaces the first and
            // the pool holds at most one per capacity.
            pool.put(capacity, this);

            // once the pool holds more than 15 entries, drop the largest ones until 10 remain
            if (pool.size() > 15) {
                // Example: with 16 entries toRemove is 6, and the six largest capacities are taken
                // out.
                int toRemove = pool.size() - 10;
                Iterator<Integer> it = pool.descendingKeySet().iterator();

                while (toRemove-- > 0) {
                    it.next();
                    it.remove();
                }
            }
        }
    }

    @Override
    public void bindTo(SupportSQLiteProgram target) {
        for (int i = 1; i <= bindCount; i++) {
            // A slot that was never bound keeps tag 0 from array creation, matches no case, and
            // binds nothing at that index.
            switch (types[i]) {
                case 2:
                    target.bindLong(i, longs[i]);
                    break;
                case 3:
                    target.bindDouble(i, doubles[i]);
                    break;
                case 4:
                    target.bindString(i, strings[i]);
                    break;
                case 5:
                    target.bindBlob(i, blobs[i]);
                    break;
                case 1:
                    target.bindNull(i);
                    break;
            }
        }
    }
}
