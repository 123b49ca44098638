/*
 * Starts the notes example as a Dropwizard service. At start ExampleStubDataLoader clears the
 * stored notes and reloads the stub ones. Its one extra Guice module binds NoteService from the
 * notes configuration.
 */
package uk.gov.ralvavo.example;

import com.google.inject.Module;
import com.yammer.dropwizard.config.Environment;

import java.util.Arrays;
import java.util.List;

import uk.gov.ralvavo.service.dropwizard.DropwizardServiceWithStubDataLoader;
import uk.gov.ralvavo.service.rest.dropwizard.RestServiceModule;
import uk.gov.ralvavo.stubbing.StubDataLoadOption;

/**
 * The shortest service that a user of this library would write: run it with
 * "server example/example.yml".
 */
public class ExampleService extends DropwizardServiceWithStubDataLoader<ExampleStubDataLoader, ExampleConfiguration> {

    public ExampleService() {
        // RECREATE means a fresh start holds only the two stub notes. ENTITY_PACKAGE_NAME is
        // inherited, and the last argument names this example's package.
        super(ExampleStubDataLoader.class, StubDataLoadOption.RECREATE, "example", ENTITY_PACKAGE_NAME, "uk.gov.ralvavo.example");
    }

    public static void main(String[] args) throws Exception {
        new ExampleService().run(args);
    }

    @Override
    protected List<Module> getModules(ExampleConfiguration configuration, Environment environment) {
        // The explicit Module type argument makes this a List<Module> rather than a list of
        // RestServiceModule.
        return Arrays.<Module>asList(new RestServiceModule<NoteService>(NoteService.class, configuration.getNotes()));
    }
}
