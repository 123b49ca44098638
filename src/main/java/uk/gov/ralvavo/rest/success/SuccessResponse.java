package uk.gov.ralvavo.rest.success;

import javax.ws.rs.core.Response;

/**
 * Thrown to answer with a successful response; SuccessResponseMapper returns it as it is.
 */
public class SuccessResponse extends RuntimeException {

    private final Response response;
    private final String logMsg;

    public SuccessResponse(Response response, String logMsg) {
        this.response = response;
        this.logMsg = logMsg;
    }

    public Response getResponse() {
        return response;
    }

    public String getLogMsg() {
        return logMsg;
    }
}
