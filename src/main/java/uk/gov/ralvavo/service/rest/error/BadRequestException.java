/*
 * Unchecked error that carries HTTP 400 and a message, with an optional underlying cause.
 */
package uk.gov.ralvavo.service.rest.error;

import static javax.ws.rs.core.Response.Status.BAD_REQUEST;

import uk.gov.ralvavo.rest.error.BaseWebApplicationException;

public class BadRequestException extends BaseWebApplicationException {
    public BadRequestException(String message) {
        super(BAD_REQUEST.getStatusCode(), message);
    }

    public BadRequestException(Throwable cause, String message) {
        super(cause, BAD_REQUEST.getStatusCode(), message);
    }
}
