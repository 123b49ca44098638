/*
 * Guice module that binds the service interface to the implementation class named in the
 * configuration and turns the configuration's property map into named constants.
 */
package uk.gov.ralvavo.service.rest.dropwizard;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

public class RestServiceModule<S> extends AbstractModule {

    private Class<S> serviceInterface;
    private RestServiceConfiguration<S> config;

    public RestServiceModule(Class<S> serviceInterface, RestServiceConfiguration<S> config) {
        this.serviceInterface = serviceInterface;
        this.config = config;
    }

    @Override
    protected void configure() {
        bind(serviceInterface).to(config.getServiceImplementation());
        // Each entry becomes a String constant injectable under @Named with its full prefixed key.
        Names.bindProperties(binder(), config.toMap());
    }
}
