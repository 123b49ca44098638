package uk.gov.ralvavo.stubbing;

/**
 * What DropwizardServiceWithStubDataLoader does with the stub data when the service starts.
 */
public enum StubDataLoadOption {
    DELETE_ALL,
    RECREATE,
    DO_NOTHING
}
