/*
 * Holds the status code and message that error responses carry as their JSON body; a null message
 * is written as JSON null.
 */
package uk.gov.ralvavo.rest.error;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON body of every error response.
 */
public class ErrorResponse {

    @JsonProperty
    private int code;
    @JsonProperty
    private String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
