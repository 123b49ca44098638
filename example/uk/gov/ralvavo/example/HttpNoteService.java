/*
 * Implements NoteService as an HTTP client: list sends a GET to /notes at the named host and port,
 * and Jersey reads the JSON array back as notes.
 */
package uk.gov.ralvavo.example;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.GenericType;

import java.util.List;

import uk.gov.ralvavo.api.Note;

/**
 * Reads the notes over HTTP from the service at the configured "notes." host and port.
 */
public class HttpNoteService implements NoteService {

    private final Client client;
    private final String host;
    private final int port;

    @Inject
    public HttpNoteService(Client client, @Named("notes.host") String host, @Named("notes.port") int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }

    @Override
    public List<Note> list() {
        // The anonymous GenericType subclass keeps the element type List<Note> at run time, which
        // a plain class literal cannot carry.
        return client.resource("http://" + host + ":" + port + "/notes").get(new GenericType<List<Note>>() {
        });
    }
}
