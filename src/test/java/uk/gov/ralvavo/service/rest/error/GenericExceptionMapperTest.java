/*
 * Checks how GenericExceptionMapper turns three kinds of exception into responses, reading the
 * ErrorResponse body of each. A BaseWebApplicationException subclass passes through as the same
 * response object. Any other WebApplicationException keeps its status and headers but gets an
 * ErrorResponse whose message is the old entity, or null without one. Any other runtime exception
 * becomes a 500 carrying its message.
 */
package uk.gov.ralvavo.service.rest.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.junit.Test;

import uk.gov.ralvavo.rest.error.ErrorResponse;

public class GenericExceptionMapperTest {

    private final GenericExceptionMapper mapper = new GenericExceptionMapper();

    @Test
    public void baseWebApplicationExceptionKeepsItsOwnResponse() {
        CustomNotFoundException exception = new CustomNotFoundException("gone", "NOTE_NOT_FOUND");

        Response response = mapper.toResponse(exception);

        // assertSame rather than assertEquals: the mapper must hand back the exception's own
        // response, header included.
        assertSame(exception.getResponse(), response);
        assertEquals(404, response.getStatus());
        assertEquals("NOTE_NOT_FOUND", response.getMetadata().getFirst("X-Status-Code"));
        assertError(response, 404, "gone");
    }

    @Test
    public void otherWebApplicationExceptionKeepsStatusAndHeadersWithAnErrorBody() {
        // One response has a header but no entity and the other an entity but no header, so the
        // two cases are checked apart.
        Response withoutEntity = mapper.toResponse(new WebApplicationException(Response.status(409).header("Retry-After", "5").build()));
        Response withEntity = mapper.toResponse(new WebApplicationException(Response.status(409).entity("busy").build()));

        assertEquals(409, withoutEntity.getStatus());
        assertEquals("5", withoutEntity.getMetadata().getFirst("Retry-After"));
        assertError(withoutEntity, 409, null);
        assertError(withEntity, 409, "busy");
    }

    @Test
    public void unexpectedRuntimeExceptionAnswers500() {
        Response response = mapper.toResponse(new IllegalStateException("boom"));

        assertEquals(500, response.getStatus());
        assertError(response, 500, "boom");
    }

    private static void assertError(Response response, int code, String message) {
        // The cast fails if the mapper puts any other entity type in the response.
        ErrorResponse error = (ErrorResponse) response.getEntity();
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
    }
}
