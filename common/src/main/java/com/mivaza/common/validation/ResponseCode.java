/*
 * Lets implementing types expose a JAX-RS HTTP status through one accessor.
 */
package com.mivaza.common.validation;

import javax.ws.rs.core.Response;

public interface ResponseCode {
    Response.Status httpStatus();
}
