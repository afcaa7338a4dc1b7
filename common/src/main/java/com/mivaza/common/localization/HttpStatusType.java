/*
 * Gives each constant a fixed status code, family and reason phrase and returns them through the
 * three Response.StatusType getters, so a constant can be used wherever JAX-RS takes a status
 * type.
 */
package com.mivaza.common.localization;

import javax.ws.rs.core.Response;

/**
 * HTTP statuses that JAX-RS 1.1's {@link Response.Status} does not define.
 */
public enum HttpStatusType implements Response.StatusType {
    /**
     * LMSStatusTest expects exactly these three values for the 405 status.
     */
    HTTP_METHOD_NOT_ALLOWED(405, Response.Status.Family.CLIENT_ERROR, "Method Not Allowed");

    private int statusCode;
    private Response.Status.Family family;
    private String reasonPhrase;

    HttpStatusType(int statusCode, Response.Status.Family family, String reasonPhrase) {
        this.statusCode = statusCode;
        this.family = family;
        this.reasonPhrase = reasonPhrase;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Response.Status.Family getFamily() {
        return family;
    }

    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }
}
