/*
 * Guice module that builds a single Jersey HTTP client from the Dropwizard client settings and
 * environment, and binds it for injection.
 */
package uk.gov.ralvavo.service.dropwizard;

import com.google.inject.AbstractModule;
import com.sun.jersey.api.client.Client;
import com.yammer.dropwizard.client.JerseyClientBuilder;
import com.yammer.dropwizard.client.JerseyClientConfiguration;
import com.yammer.dropwizard.config.Environment;

public class DropwizardJerseyClientModule extends AbstractModule {

    private JerseyClientConfiguration configuration;
    private Environment environment;

    public DropwizardJerseyClientModule(JerseyClientConfiguration configuration, Environment environment) {
        this.configuration = configuration;
        this.environment = environment;
    }

    @Override
    protected void configure() {
        // The client is built once, while the module configures the injector, and that same
        // instance is bound to Client.
        bind(Client.class).toInstance(new JerseyClientBuilder().using(configuration).using(environment).build());
    }

}
