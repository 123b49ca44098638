/*
 * MongoDB connection settings (host, port and db), read from configuration, validated, and exposed
 * as a string map so they can be bound by name in Guice.
 */
package uk.gov.ralvavo.service.mongo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.yammer.dropwizard.config.Configuration;

import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.NotEmpty;

import uk.gov.ralvavo.service.ConfigProperties;
import uk.gov.ralvavo.service.JsonPropertyUtil;

public class MongoDbConfiguration extends Configuration implements ConfigProperties {

    public MongoDbConfiguration() {
    }

    public MongoDbConfiguration(String host, Integer port, String db) {
        this.host = host;
        this.port = port;
        this.db = db;
    }

    @NotEmpty
    @JsonProperty
    private String host;
    /**
     * The range 1 to 65535 is enforced when validation runs. A null port passes these two checks.
     */
    @Min(1)
    @Max(65535)
    @JsonProperty
    private Integer port;
    @NotEmpty
    @JsonProperty
    private String db;

    /**
     * Values come back as strings for Guice named bindings. The Integer port becomes decimal text,
     * which Guice converts back for MongoProvider's int parameter.
     */
    @JsonIgnore
    @Override
    public Map<String, String> toMap() {
        return JsonPropertyUtil.convert(this);
    }
}
