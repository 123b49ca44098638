/*
 * Lets a resource finish early by throwing a SuccessResponse. The mapper logs the exception's
 * optional message at debug level, then returns the response the exception already holds.
 */
package uk.gov.ralvavo.service.rest.success;

import com.google.inject.Singleton;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.gov.ralvavo.rest.success.SuccessResponse;

@Singleton
@Provider
public class SuccessResponseMapper implements ExceptionMapper<SuccessResponse> {

    private final Logger logger = LoggerFactory.getLogger(SuccessResponseMapper.class);

    @Override
    public Response toResponse(SuccessResponse exception) {
        // The level check skips reading the message when debug is off, and a null message is never
        // logged.
        if (logger.isDebugEnabled()) {
            String logMsg = exception.getLogMsg();
            if (logMsg != null) {
                logger.debug(logMsg);
            }
        }

        return exception.getResponse();
    }
}
