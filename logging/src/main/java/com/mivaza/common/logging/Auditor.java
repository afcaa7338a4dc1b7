/*
 * Contract for recording one audit event, implemented by AuditManager.
 */
package com.mivaza.common.logging;

public interface Auditor {

    void audit(final String component, final String category, final String message, final String user, final String id, final String destination);
}
