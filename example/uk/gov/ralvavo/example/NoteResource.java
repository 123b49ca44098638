/*
 * Serves notes as JSON under /notes. Listing all notes and reading one by title go straight to the
 * Morphia datastore, and /via-client lists through whichever NoteService is bound. POST stores a
 * new note. Failures leave as exceptions that carry their own status, and even a successful POST
 * is thrown, as a SuccessResponse.
 */
package uk.gov.ralvavo.example;

import com.google.code.morphia.Datastore;
import com.google.common.base.Strings;
import com.google.inject.Inject;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import uk.gov.ralvavo.api.Note;
import uk.gov.ralvavo.domain.TimeSource;
import uk.gov.ralvavo.rest.success.SuccessResponse;
import uk.gov.ralvavo.service.rest.error.BadRequestException;
import uk.gov.ralvavo.service.rest.error.CustomNotFoundException;

@Path("/notes")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class NoteResource {

    private final Datastore datastore;
    private final TimeSource timeSource;
    private final NoteService noteService;

    @Inject
    public NoteResource(Datastore datastore, TimeSource timeSource, NoteService noteService) {
        this.datastore = datastore;
        this.timeSource = timeSource;
        this.noteService = noteService;
    }

    @GET
    public List<Note> list() {
        // An empty collection gives an empty JSON array.
        return datastore.find(Note.class).asList();
    }

    @GET
    @Path("/via-client")
    public List<Note> listViaClient() {
        return noteService.list();
    }

    @GET
    @Path("/{title}")
    public Note get(@PathParam("title") String title) {
        // get() gives the matching note or null; the unique title index allows at most one match.
        Note note = datastore.find(Note.class, "title", title).get();
        if (note == null) {
            // Answers 404 with an X-Status-Code header of NOTE_NOT_FOUND, as the tests check.
            throw new CustomNotFoundException("No note titled " + title, "NOTE_NOT_FOUND");
        }
        return note;
    }

    @POST
    public void create(Note note) {
        if (Strings.isNullOrEmpty(note.getTitle())) {
            throw new BadRequestException("A note needs a title");
        }
        // Any created value the client sent is overwritten with the server's time.
        note.setCreated(timeSource.now().toDate());
        datastore.save(note);
        // Thrown rather than returned, so the answer is 201 with a Location built from the title,
        // such as /notes/third for a note titled third; the message goes to the log.
        throw new SuccessResponse(Response.created(UriBuilder.fromPath("{title}").build(note.getTitle())).build(), "Created note " + note.getTitle());
    }
}
