// Stand-in for Backendless, a hosted database that is not rebuilt here: a save writes the row to android.util.Log.
package com.backendless;

import android.util.Log;

import com.backendless.async.callback.AsyncCallback;

import java.util.Map;

public final class Backendless {
    public static final PersistenceService Persistence = new PersistenceService();

    public static class PersistenceService {
        public DataStore of(String table) {
            return new DataStore(table);
        }
    }

    public static class DataStore {
        private final String table;

        DataStore(String table) {
            this.table = table;
        }

        public void save(Map entity, AsyncCallback<Map> callback) {
            Log.i("Backendless", table + " " + entity);
            // The callback runs at once on the caller's thread and handleFault is never called,
            // unlike Backendless, which reports later after a server round trip.
            callback.handleResponse(entity);
        }
    }
}
