/*
 * Runs the example service end to end. A static block starts an in-memory MongoDB on port 27017,
 * then the class rule starts the service from example/example.yml. Each test then talks to it over
 * HTTP at localhost:8080/notes. All tests share one running service and database, so notes one
 * test creates stay visible to later tests unless the stub data is reloaded.
 */
package uk.gov.ralvavo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.yammer.dropwizard.config.ConfigurationException;
import com.yammer.dropwizard.testing.junit.DropwizardServiceRule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.ExceptionMapper;

import org.junit.ClassRule;
import org.junit.Test;

import uk.gov.ralvavo.stubbing.StubDataLoadOption;
import uk.gov.ralvavo.stubs.MongoDbStandIn;

/**
 * Runs the example service from example/example.yml against the MongoDB stand-in.
 */
public class ExampleServiceTest {

    static {
        // Static initialization runs when the class loads, before the class rule starts the
        // service that connects to this database.
        MongoDbStandIn.main(new String[]{"27017"});
    }

    @ClassRule
    public static final DropwizardServiceRule<ExampleConfiguration> RULE = new DropwizardServiceRule<ExampleConfiguration>(ExampleService.class, "example/example.yml");

    private final WebResource notes = Client.create().resource("http://localhost:8080/notes");

    @Test
    public void stubDataIsLoadedOnStartAndPreparedOnDemand() throws Exception {
        // The stub notes are there because RECREATE ran at start; other tests may have added
        // notes, so only containment is checked.
        assertTrue(titles().contains("first") && titles().contains("second"));

        ExampleService service = RULE.getService();
        // DO_NOTHING leaves the stored notes as they are.
        service.prepareData(StubDataLoadOption.DO_NOTHING);
        assertTrue(titles().contains("first"));
        service.prepareData(StubDataLoadOption.DELETE_ALL);
        // DELETE_ALL removes every note, including any added by other tests.
        assertEquals(0, titles().size());
        // The extra note shows that RECREATE deletes before inserting: afterwards only the two
        // stub notes remain.
        notes.type(MediaType.APPLICATION_JSON).post(ClientResponse.class, "{\"title\":\"extra\"}");
        service.prepareData(StubDataLoadOption.RECREATE);
        assertEquals(2, titles().size());
        assertFalse(titles().contains("extra"));
    }

    @Test
    public void createdNoteIsReadBackWithItsCreationTime() throws Exception {
        // Taken before the request, so the server's creation time must fall between this and the
        // time read after the note comes back.
        long before = System.currentTimeMillis();
        ClientResponse created = notes.type(MediaType.APPLICATION_JSON).post(ClientResponse.class, "{\"title\":\"third\"}");

        assertEquals(201, created.getStatus());
        // NoteResource's relative Location comes back as an absolute URI under /notes.
        assertEquals("http://localhost:8080/notes/third", created.getLocation().toString());
        JsonNode note = json(notes.path("third").get(String.class));
        assertEquals("third", note.get("title").asText());
        // The Date is written as milliseconds since the epoch, so it compares directly with
        // currentTimeMillis.
        long createdAt = note.get("created").asLong();
        assertTrue(createdAt >= before && createdAt <= System.currentTimeMillis());
    }

    @Test
    public void errorsAnswerWithAnErrorResponse() throws Exception {
        ClientResponse emptyTitle = notes.type(MediaType.APPLICATION_JSON).post(ClientResponse.class, "{\"title\":\"\"}");
        ClientResponse missing = notes.path("missing").get(ClientResponse.class);
        // No resource matches the three segments a/b/c, so this 404 does not come from
        // NoteResource.
        ClientResponse unknownPath = notes.path("a/b/c").get(ClientResponse.class);

        assertEquals(400, emptyTitle.getStatus());
        assertEquals(400, json(emptyTitle.getEntity(String.class)).get("code").asInt());
        assertEquals(404, missing.getStatus());
        assertEquals("NOTE_NOT_FOUND", missing.getHeaders().getFirst("X-Status-Code"));
        assertEquals(404, unknownPath.getStatus());
        // Even this unmatched path gets an ErrorResponse body, with a null message.
        assertEquals("{\"code\":404,\"message\":null}", unknownPath.getEntity(String.class));
    }

    @Test
    public void dropwizardExceptionMappersAreDropped() {
        for (Object singleton : RULE.getEnvironment().getJerseyResourceConfig().getSingletons()) {
            // Only Dropwizard's own exception mappers must be gone; other mappers may stay
            // registered.
            assertFalse(singleton instanceof ExceptionMapper && singleton.getClass().getName().startsWith("com.yammer.dropwizard."));
        }
    }

    @Test
    public void listReadThroughTheBoundServiceAndJerseyClientEqualsTheListReadDirectly() throws Exception {
        // Read as raw text so the two lists can be compared exactly, order included.
        String direct = notes.get(String.class);

        assertTrue(json(direct).size() > 0);
        // via-client lists through the NoteService bound from the configuration, and its JSON text
        // must match the direct read exactly.
        assertEquals(direct, notes.path("via-client").get(String.class));
    }

    @Test
    public void configurationWithoutEnvironmentIsRefused() throws Exception {
        // Copies example.yml without its first line, which must be the environment setting for the
        // expected validation error to appear.
        File yaml = File.createTempFile("no-environment", ".yml");
        yaml.deleteOnExit();
        List<String> lines = Files.readAllLines(Paths.get("example/example.yml"), StandardCharsets.UTF_8);
        Files.write(yaml.toPath(), lines.subList(1, lines.size()), StandardCharsets.UTF_8);
        try {
            new ExampleService().run(new String[]{"server", yaml.getPath()});
            // Reached only if the service started despite the missing setting.
            fail("started without environment");
        } catch (ConfigurationException e) {
            assertTrue(e.getMessage().contains("environment may not be null"));
        }
    }

    /**
     * Collects every title field in the current list, wherever it sits in the JSON tree.
     */
    private List<String> titles() throws Exception {
        return json(notes.get(String.class)).findValuesAsText("title");
    }

    private static JsonNode json(String text) throws Exception {
        return new ObjectMapper().readTree(text);
    }
}
