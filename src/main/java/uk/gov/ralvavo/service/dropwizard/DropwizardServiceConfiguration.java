/*
 * Top-level service configuration bound from the Dropwizard config file: the Guice stage, the HTTP
 * client settings and the MongoDB settings.
 */
package uk.gov.ralvavo.service.dropwizard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.inject.Stage;
import com.yammer.dropwizard.client.JerseyClientConfiguration;
import com.yammer.dropwizard.config.Configuration;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import uk.gov.ralvavo.service.mongo.MongoDbConfiguration;

public class DropwizardServiceConfiguration extends Configuration {

    /**
     * Has no default, so the configuration fails validation when the environment key is absent.
     */
    @NotNull
    @JsonProperty
    private Stage environment;
    /**
     * Defaults to a fresh client configuration when the key is absent. Valid cascades validation
     * into its own fields.
     */
    @Valid
    @NotNull
    @JsonProperty
    private JerseyClientConfiguration httpClient = new JerseyClientConfiguration();
    /**
     * Like httpClient, this defaults to a new object and is validated field by field, so the host,
     * port and db constraints apply.
     */
    @Valid
    @NotNull
    @JsonProperty
    private MongoDbConfiguration mongodb = new MongoDbConfiguration();

    public Stage getEnvironment() {
        return environment;
    }

    public MongoDbConfiguration getMongoDbConfiguration() {
        return mongodb;
    }

    public JerseyClientConfiguration getJerseyClientConfiguration() {
        return httpClient;
    }
}
