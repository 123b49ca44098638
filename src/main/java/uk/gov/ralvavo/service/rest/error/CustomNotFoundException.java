/*
 * Error that carries HTTP 404 and a message. One constructor also hands a second status string on
 * to the base class, and another keeps the underlying cause.
 */
package uk.gov.ralvavo.service.rest.error;

import static javax.ws.rs.core.Response.Status.NOT_FOUND;

import uk.gov.ralvavo.rest.error.BaseWebApplicationException;

public class CustomNotFoundException extends BaseWebApplicationException {

    public CustomNotFoundException(String message) {
        super(NOT_FOUND.getStatusCode(), message);
    }

    public CustomNotFoundException(String message, String xStatusCode) {
        super(NOT_FOUND.getStatusCode(), message, xStatusCode);
    }

    public CustomNotFoundException(Throwable cause, String message) {
        super(cause, NOT_FOUND.getStatusCode(), message);
    }

}
