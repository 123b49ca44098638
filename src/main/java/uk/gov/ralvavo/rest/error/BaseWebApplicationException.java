/*
 * Builds JAX-RS exceptions whose response is ready to send. Each response has the given status, a
 * JSON ErrorResponse body repeating that status and the message, and, from the third constructor,
 * an X-Status-Code header. Every constructor starts from errorResponse and calls build once.
 */
package uk.gov.ralvavo.rest.error;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Carries a response with the given status and an ErrorResponse body.
 */
public class BaseWebApplicationException extends WebApplicationException {

    public BaseWebApplicationException(int status, String message) {
        super(errorResponse(status, message).build());
    }

    public BaseWebApplicationException(Throwable cause, int status, String message) {
        super(cause, errorResponse(status, message).build());
    }

    /**
     * Also sets the X-Status-Code header to xStatusCode.
     */
    public BaseWebApplicationException(int status, String message, String xStatusCode) {
        super(errorResponse(status, message).header("X-Status-Code", xStatusCode).build());
    }

    private static Response.ResponseBuilder errorResponse(int status, String message) {
        // The status appears twice: as the HTTP status and as the code in the body.
        return Response.status(status).entity(new ErrorResponse(status, message)).type(APPLICATION_JSON);
    }
}
