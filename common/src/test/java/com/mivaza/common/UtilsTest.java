/*
 * Checks that enumValuesToString lists an enum's constants in declaration order, comma-separated
 * with no spaces, inside square brackets.
 */
package com.mivaza.common;

import javax.ws.rs.core.Response;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {

    @Test
    public void enumValuesToString() {
        assertEquals("[INFORMATIONAL,SUCCESSFUL,REDIRECTION,CLIENT_ERROR,SERVER_ERROR,OTHER]", Utils.enumValuesToString(Response.Status.Family.class));
    }
}
