/*
 * Base for Dropwizard services that wire their components through a Guice injector. The subclass
 * packages and the shared service package are scanned. During run, the default Mongo and HTTP
 * client modules are collected together with any subclass modules, and the parent run is then
 * invoked. createInjector builds the injector from those modules. Around the parent's
 * injector-based setup, Dropwizard's own Jersey exception mappers are removed first, and any
 * servlet listeners the subclass supplies are added last.
 */
package uk.gov.ralvavo.service.dropwizard;

import com.fiestacabin.dropwizard.guice.AutoConfigService;
import com.google.common.collect.ObjectArrays;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.sun.jersey.api.core.ResourceConfig;
import com.yammer.dropwizard.config.Bootstrap;
import com.yammer.dropwizard.config.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.ext.ExceptionMapper;

import uk.gov.ralvavo.service.mongo.MongoModule;

public abstract class DropwizardService<T extends DropwizardServiceConfiguration> extends AutoConfigService<T> {

    private static final String SERVICE_PACKAGE_NAME = "uk.gov.ralvavo.service";
    protected static final String ENTITY_PACKAGE_NAME = "uk.gov.ralvavo.api";
    private String applicationName;
    private String entityPackageName;
    /**
     * Filled in run before the parent run is invoked. createInjector reads this list, so modules
     * added after the injector exists would have no effect.
     */
    private List<Module> modules = new ArrayList<Module>();

    protected DropwizardService(String applicationName, String entityPackageName, String... packagesToScan) {
        // The shared service package is added after the subclass packages, e.g. {"a.b"} becomes
        // {"a.b", "uk.gov.ralvavo.service"}.
        super(applicationName, ObjectArrays.concat(packagesToScan, SERVICE_PACKAGE_NAME));
        this.applicationName = applicationName;
        this.entityPackageName = entityPackageName;
    }

    @Override
    public void initialize(Bootstrap<T> bootstrap) {
        bootstrap.setName(applicationName);
    }

    @Override
    public void run(T configuration, Environment environment) throws Exception {
        modules.addAll(getDefaultModules(configuration, environment));
        modules.addAll(getModules(configuration, environment));
        super.run(configuration, environment);
    }

    private List<Module> getDefaultModules(T configuration, Environment environment) {
        Map<String, String> mongoConfig = configuration.getMongoDbConfiguration().toMap();
        // Adding the entity package here lets MongoModule bind it as a named string, next to host,
        // port and db, for DatastoreProvider.
        mongoConfig.put("entityPackageName", entityPackageName);
        Module mongoModule = new MongoModule(mongoConfig);
        Module jerseyClientModule = new DropwizardJerseyClientModule(configuration.getJerseyClientConfiguration(), environment);
        return Arrays.asList(mongoModule, jerseyClientModule);
    }

    protected List<Module> getModules(T configuration, Environment environment) {
        // The default hook adds no extra modules. Subclasses override it to contribute their own
        // bindings.
        return Arrays.asList();
    }

    protected EventListener[] getEventListeners(Injector injector) {
        return new EventListener[]{};
    }

    @Override
    protected Injector createInjector(T configuration) {
        // The configured Stage, such as PRODUCTION or DEVELOPMENT, controls how eagerly Guice
        // creates singletons.
        return Guice.createInjector(configuration.getEnvironment(), modules);
    }

    @Override
    protected void runWithInjector(T configuration, Environment environment, Injector injector) throws Exception {
        // Runs before the parent call, so only singletons present at this point are examined.
        // Anything the parent call registers is left in place.
        removeDWCustomExceptionMappers(environment);
        super.runWithInjector(configuration, environment, injector);
        // Listeners are requested with the finished injector, so they can fetch injected objects
        // when the servlet context starts.
        environment.addServletListeners(getEventListeners(injector));
    }

    private void removeDWCustomExceptionMappers(Environment environment) {
        ResourceConfig jrConfig = environment.getJerseyResourceConfig();
        Set<Object> dwSingletons = jrConfig.getSingletons();
        // Matches are collected first and removed in a second loop, which avoids changing the set
        // while iterating over it.
        List<Object> singletonsToRemove = new ArrayList<Object>();
        for (Object s : dwSingletons) {
            // Only exception mappers whose class sits under Dropwizard's Jersey package match.
            // Application mappers are kept.
            if (s instanceof ExceptionMapper && s.getClass().getName().startsWith("com.yammer.dropwizard.jersey.")) {
                singletonsToRemove.add(s);
            }
        }
        for (Object s : singletonsToRemove) {
            jrConfig.getSingletons().remove(s);
        }
    }
}
