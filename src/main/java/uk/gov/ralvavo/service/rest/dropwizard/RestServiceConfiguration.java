/*
 * Holds the validated settings for a REST service: which class implements the generic service
 * type, plus a host and port. Host and port are also exposed as flat string properties whose keys
 * start with a configured prefix, and the Guice module reads both the class and the map.
 */
package uk.gov.ralvavo.service.rest.dropwizard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.yammer.dropwizard.config.Configuration;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

import uk.gov.ralvavo.service.ConfigProperties;

public class RestServiceConfiguration<S> extends Configuration implements ConfigProperties {

    @JsonProperty
    @NotEmpty
    private String propertiesPrefix;

    @JsonProperty
    @NotNull
    private Class<? extends S> serviceImplementation;

    @JsonProperty
    @NotEmpty
    private String host;

    @JsonProperty
    @Min(value = 1)
    @Max(value = 65535)
    private int port;

    public Class<? extends S> getServiceImplementation() {
        return serviceImplementation;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> m = new HashMap<>();
        // With prefix "svc." and port 8080 this puts "svc.port" -> "8080" and "svc.host" -> host;
        // the prefix is joined with no separator, so it must end with its own.
        m.put(propertiesPrefix + "port", String.valueOf(port));
        m.put(propertiesPrefix + "host", host);
        return m;
    }
}
