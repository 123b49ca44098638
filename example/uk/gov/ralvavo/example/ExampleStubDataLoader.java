/*
 * Gives the example its stub data: deleteAll removes every stored note, and insertStubData saves
 * two notes, each stamped with the injected TimeSource's current time.
 */
package uk.gov.ralvavo.example;

import com.google.code.morphia.Datastore;
import com.google.inject.Inject;

import uk.gov.ralvavo.api.Note;
import uk.gov.ralvavo.domain.TimeSource;
import uk.gov.ralvavo.stubbing.StubDataLoader;

public class ExampleStubDataLoader implements StubDataLoader {

    private final Datastore datastore;
    private final TimeSource timeSource;

    @Inject
    public ExampleStubDataLoader(Datastore datastore, TimeSource timeSource) {
        this.datastore = datastore;
        this.timeSource = timeSource;
    }

    @Override
    public void deleteAll() {
        datastore.delete(datastore.createQuery(Note.class));
    }

    @Override
    public void insertStubData() {
        // The two titles differ, as the unique title index requires.
        datastore.save(new Note("first", timeSource.now().toDate()), new Note("second", timeSource.now().toDate()));
    }
}
