/*
 * Adds a required notes section to the shared service configuration, checked by bean validation,
 * which ExampleService hands to RestServiceModule to bind NoteService.
 */
package uk.gov.ralvavo.example;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import uk.gov.ralvavo.service.dropwizard.DropwizardServiceConfiguration;
import uk.gov.ralvavo.service.rest.dropwizard.RestServiceConfiguration;

public class ExampleConfiguration extends DropwizardServiceConfiguration {

    @Valid
    @NotNull
    @JsonProperty
    private RestServiceConfiguration<NoteService> notes;

    public RestServiceConfiguration<NoteService> getNotes() {
        return notes;
    }
}
