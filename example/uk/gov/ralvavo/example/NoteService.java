package uk.gov.ralvavo.example;

import java.util.List;

import uk.gov.ralvavo.api.Note;

/**
 * Bound by RestServiceModule to the implementation named in the YAML.
 */
public interface NoteService {
    List<Note> list();
}
