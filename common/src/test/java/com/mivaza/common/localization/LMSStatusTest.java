/*
 * Checks that LMSStatus constants carry their HTTP statuses, including 405, whose family and
 * reason phrase must match the values HttpStatusType defines, since JAX-RS 1.1's Response.Status
 * has no 405.
 */
package com.mivaza.common.localization;

import javax.ws.rs.core.Response;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LMSStatusTest {

    @Test
    public void httpStatuses() {
        assertEquals(404, LMSStatus.OBJECT_NOT_FOUND.getHttpStatus().getStatusCode());
        assertEquals(401, LMSStatus.INVALID_TOKEN.getHttpStatus().getStatusCode());

        Response.StatusType notAllowed = LMSStatus.HTTP_METHOD_NOT_ALLOWED.getHttpStatus();
        assertEquals(405, notAllowed.getStatusCode());
        assertEquals(Response.Status.Family.CLIENT_ERROR, notAllowed.getFamily());
        assertEquals("Method Not Allowed", notAllowed.getReasonPhrase());
    }
}
