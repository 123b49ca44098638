/*
 * Guice provider that hands out the MongoDB database named by the db binding, taken from the
 * injected Mongo client.
 */
package uk.gov.ralvavo.service.mongo;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.mongodb.DB;
import com.mongodb.Mongo;

@Singleton
public class DBProvider implements Provider<DB> {
    private Mongo mongo;
    private String dbName;

    @Inject
    public DBProvider(Mongo mongo, @Named("db") String dbName) {
        this.mongo = mongo;
        this.dbName = dbName;
    }

    @Override
    public DB get() {
        // Looks up the database by name on every call rather than caching a handle.
        return mongo.getDB(dbName);
    }
}
