/*
 * Carries one audit event as an LmsMessage: AuditManager fills it through the full constructor,
 * and Jackson writes it to JSON through the getters, whose names become the JSON property names,
 * then reads it back on the consuming side.
 */
package com.mivaza.common.logging;

import com.mivaza.foundations.messaging.LmsMessage;

public class AuditDTO implements LmsMessage {

    private String id;

    private String destination;

    private String service;

    private String component;

    private String category;

    private String user;

    private String message;

    /**
     * Jackson's readValue in AuditManager creates instances through this no-argument constructor.
     */
    public AuditDTO() {
    }

    /**
     * Parameter order differs from Auditor.audit, so callers must match arguments by name rather
     * than position.
     */
    public AuditDTO(final String id, String destination, final String service, final String component, final String category, final String user, final String message) {
        this.id = id;
        this.destination = destination;
        this.service = service;
        this.component = component;
        this.category = category;
        this.user = user;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getDestination() {
        return destination;
    }

    public String getService() {
        return service;
    }

    public String getComponent() {
        return component;
    }

    public String getCategory() {
        return category;
    }

    public String getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
