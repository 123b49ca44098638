/*
 * Guice provider that creates a Morphia datastore over the db database, mapping entity classes
 * from the configured entity package.
 */
package uk.gov.ralvavo.service.mongo;

import com.google.code.morphia.Datastore;
import com.google.code.morphia.Morphia;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.mongodb.Mongo;

import javax.inject.Provider;

@Singleton
public class DatastoreProvider implements Provider<Datastore> {
    private Mongo mongo;
    private String dbName;
    private String packageName;

    @Inject
    public DatastoreProvider(Mongo mongo, @Named("db") String dbName, @Named("entityPackageName") String packageName) {
        this.mongo = mongo;
        this.dbName = dbName;
        this.packageName = packageName;
    }

    @Override
    public Datastore get() {
        // A new Morphia mapper and datastore are built on every call. The true flag makes
        // mapPackage skip classes it cannot map instead of failing.
        Datastore ds = new Morphia().mapPackage(packageName, true).createDatastore(mongo, dbName);
        // Indexes declared on the mapped entities are created in MongoDB before the datastore is
        // returned.
        ds.ensureIndexes();
        return ds;
    }
}
