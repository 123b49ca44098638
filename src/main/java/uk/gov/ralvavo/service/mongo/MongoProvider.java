/*
 * Guice provider that creates a new MongoDB client from the named host and port bindings on every
 * call to get.
 */
package uk.gov.ralvavo.service.mongo;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.mongodb.Mongo;

import java.net.UnknownHostException;

@Singleton
public class MongoProvider implements Provider<Mongo> {
    private String host;
    private int port;

    @Inject
    public MongoProvider(@Named("host") String host, @Named("port") int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public Mongo get() {
        try {
            return new Mongo(host, port);
        } catch (UnknownHostException e) {
            // An unresolvable host is rethrown as an unchecked exception, because Provider.get
            // cannot declare checked ones. The original cause is kept.
            throw new RuntimeException("Mongo host " + host + " could not be found", e);
        }
    }
}
