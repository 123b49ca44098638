/*
 * Service base that, once the servlet context starts, fetches a stub data loader from the injector
 * and prepares its data according to the load option given at construction. The loader is created
 * inside the listener, so it exists only after the injector is built and the context has
 * initialised.
 */
package uk.gov.ralvavo.service.dropwizard;

import com.google.inject.Injector;

import java.util.EventListener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.gov.ralvavo.stubbing.StubDataLoadOption;
import uk.gov.ralvavo.stubbing.StubDataLoader;

public abstract class DropwizardServiceWithStubDataLoader<L extends StubDataLoader, T extends DropwizardServiceConfiguration> extends DropwizardService<T> {

    private final Logger logger = LoggerFactory.getLogger(DropwizardServiceWithStubDataLoader.class);
    private Class<L> stubDataLoaderClass;
    private StubDataLoadOption initialData;
    /**
     * Set only in contextInitialized, so prepareData relies on that having run first.
     */
    private L stubDataLoader;

    protected DropwizardServiceWithStubDataLoader(Class<L> stubDataLoaderClass, StubDataLoadOption stubDataLoadOption, String applicationName, String entityPackageName, String... packagesToScan) {
        super(applicationName, entityPackageName, packagesToScan);
        this.stubDataLoaderClass = stubDataLoaderClass;
        this.initialData = stubDataLoadOption;
    }

    @Override
    public EventListener[] getEventListeners(final Injector injector) {
        // Returns a single listener, which DropwizardService registers with the servlet
        // environment after the injector exists.
        return new EventListener[]{new ServletContextListener() {
            public void contextInitialized(ServletContextEvent sce) {
                logger.debug(stubDataLoaderClass.getSimpleName() + "... Initialising");
                stubDataLoader = injector.getInstance(stubDataLoaderClass);
                // Uses the option passed to the constructor. prepareData is public and can be
                // called again with a different option.
                prepareData(initialData);
                logger.debug(stubDataLoaderClass.getSimpleName() + "... Completed Initialising");
            }

            public void contextDestroyed(ServletContextEvent sce) {
            }
        }};
    }

    /**
     * DELETE_ALL clears existing data. RECREATE clears it and then inserts fresh stub data.
     * DO_NOTHING leaves it untouched. A null option makes the enum switch throw a
     * NullPointerException.
     */
    public void prepareData(StubDataLoadOption stubDataLoadOption) {
        switch (stubDataLoadOption) {
            case DELETE_ALL:
                logger.info("Deleting any existing HMRC Stubs data");
                stubDataLoader.deleteAll();
                break;
            case RECREATE:
                logger.info("Removing and recreating HMRC Stubs data");
                stubDataLoader.deleteAll();
                stubDataLoader.insertStubData();
                break;
            case DO_NOTHING:
                break;
            default:
                // Reached only for a StubDataLoadOption constant that has no case above.
                throw new UnsupportedOperationException("Unknown data load option: " + stubDataLoadOption);
        }
    }
}
