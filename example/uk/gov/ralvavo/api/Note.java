/*
 * Holds a note that Morphia stores as a MongoDB entity and Jackson sends as JSON: a title, kept
 * unique by an index, and a creation time, while the database id stays out of the JSON.
 */
package uk.gov.ralvavo.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.code.morphia.annotations.Entity;
import com.google.code.morphia.annotations.Id;
import com.google.code.morphia.annotations.Indexed;

import java.util.Date;

import org.bson.types.ObjectId;

@Entity
public class Note {

    @Id
    @JsonIgnore
    private ObjectId id;
    @Indexed(unique = true)
    @JsonProperty
    private String title;
    @JsonProperty
    private Date created;

    public Note() {
    }

    public Note(String title, Date created) {
        this.title = title;
        this.created = created;
    }

    public String getTitle() {
        return title;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
