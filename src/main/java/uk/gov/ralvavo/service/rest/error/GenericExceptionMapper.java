/*
 * Turns any runtime exception that escapes a JAX-RS resource into a JSON error response, after
 * logging it at error level. Exceptions of the shared base error class already hold a response,
 * which is returned unchanged. Other WebApplicationExceptions keep their status and headers, but
 * their entity is wrapped in an ErrorResponse. Anything else becomes a 500.
 */
package uk.gov.ralvavo.service.rest.error;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;
import static javax.ws.rs.core.Response.Status.INTERNAL_SERVER_ERROR;

import com.google.inject.Singleton;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.RuntimeDelegate;

import org.slf4j.LoggerFactory;

import uk.gov.ralvavo.rest.error.BaseWebApplicationException;
import uk.gov.ralvavo.rest.error.ErrorResponse;

@Singleton
@Provider
public class GenericExceptionMapper implements ExceptionMapper<RuntimeException> {

    @Override
    public Response toResponse(RuntimeException exception) {
        LoggerFactory.getLogger(getClass()).error("Exception has been caught somewhere up the stack, which may not have been reported.", exception);

        if (exception instanceof BaseWebApplicationException) {
            return ((BaseWebApplicationException) exception).getResponse();
        } else if (exception instanceof WebApplicationException) {
            return fromResponse(((WebApplicationException) exception).getResponse());
        }

        return unexpectedError(exception);
    }

    private Response fromResponse(Response response) {
        // A null entity stays null instead of becoming the text "null", and any other entity is
        // flattened with toString. For example, a 404 whose entity is "gone" becomes
        // ErrorResponse(404, "gone").
        String entity = response.getEntity() != null ? response.getEntity().toString() : null;
        return Response.fromResponse(response).entity(new ErrorResponse(response.getStatus(), entity)).type(APPLICATION_JSON).build();
    }

    /**
     * Answers 500, with the same code inside the ErrorResponse body; the message may be null.
     */
    private Response unexpectedError(Exception e) {
        return RuntimeDelegate.getInstance().createResponseBuilder()
                .status(INTERNAL_SERVER_ERROR)
                .entity(new ErrorResponse(INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage()))
                .type(APPLICATION_JSON)
                .build();
    }
}
