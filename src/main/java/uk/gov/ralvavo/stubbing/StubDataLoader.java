package uk.gov.ralvavo.stubbing;

/**
 * Implemented by each service for its own stub data; DropwizardServiceWithStubDataLoader gets it
 * from the injector.
 */
public interface StubDataLoader {
    void deleteAll();

    void insertStubData();
}
