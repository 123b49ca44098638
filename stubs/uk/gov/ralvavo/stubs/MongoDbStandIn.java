package uk.gov.ralvavo.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server, which these machines lack: serves an in-memory MongoDB on
 * 127.0.0.1 at the port given as the one argument, through mongo-java-server.
 */
public class MongoDbStandIn {

    public static void main(String[] args) {
        new MongoServer(new MemoryBackend()).bind("127.0.0.1", Integer.parseInt(args[0]));
    }
}
