/*
 * Guice module that binds the Mongo client, database and Morphia datastore to their providers, a
 * UTC time source, and every configuration entry as a named string.
 */
package uk.gov.ralvavo.service.mongo;

import com.google.code.morphia.Datastore;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.mongodb.DB;
import com.mongodb.Mongo;

import java.util.Map;

import uk.gov.ralvavo.domain.TimeSource;
import uk.gov.ralvavo.domain.UTCTimeSource;

public class MongoModule extends AbstractModule {

    private Map<String, String> properties;

    public MongoModule(Map<String, String> properties) {
        this.properties = properties;
    }

    @Override
    protected void configure() {
        bind(TimeSource.class).to(UTCTimeSource.class);
        bind(Mongo.class).toProvider(MongoProvider.class);
        bind(DB.class).toProvider(DBProvider.class);
        bind(Datastore.class).toProvider(DatastoreProvider.class);
        // Each map entry becomes a Named constant. For example, key db is the value that
        // DBProvider and DatastoreProvider receive, and port is converted to int for
        // MongoProvider.
        Names.bindProperties(this.binder(), properties);
    }
}
