/*
 * Checks that MongoDbConfiguration.toMap keys host, port and db by those names with text values,
 * so port 27017 becomes "27017", and that a null port stays in the map as a key with a null value.
 */
package uk.gov.ralvavo.service.mongo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class MongoDbConfigurationTest {

    @Test
    public void toMapKeysTheJsonNamesWithTextValuesAndKeepsAMissingPort() {
        Map<String, String> map = new MongoDbConfiguration("localhost", 27017, "example").toMap();
        Map<String, String> withoutPort = new MongoDbConfiguration("localhost", null, "example").toMap();

        assertEquals("localhost", map.get("host"));
        assertEquals("27017", map.get("port"));
        assertEquals("example", map.get("db"));
        assertTrue(withoutPort.containsKey("port"));
        assertNull(withoutPort.get("port"));
    }
}
