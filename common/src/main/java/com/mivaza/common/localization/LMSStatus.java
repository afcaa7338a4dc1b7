/*
 * Maps each outcome the service reports to a message-bundle key and an HTTP status, so one
 * constant gives both the localized text and the response code. MessageFormatter reads the text
 * through getMessage().getKey(), and LMSStatusDef pairs a constant with arguments for that text.
 */
package com.mivaza.common.localization;

import javax.ws.rs.core.Response;

/**
 * Several constants share one message key and status, so they differ only by name.
 */
public enum  LMSStatus {
        GENERAL_ERROR(LocalizedMessageKey.GENERAL_ERROR, Response.Status.INTERNAL_SERVER_ERROR),
        /**
         * PROCESSING_ERROR is answered with 415 Unsupported Media Type, not a 5xx code.
         */
        PROCESSING_ERROR(LocalizedMessageKey.PROCESSING_ERROR, Response.Status.UNSUPPORTED_MEDIA_TYPE),
        INVALID_PARAMETER(LocalizedMessageKey.INVALID_PARAMETER, Response.Status.BAD_REQUEST),
        MISSING_PARAMETER(LocalizedMessageKey.MISSING_PARAMETER, Response.Status.BAD_REQUEST),
        INVALID_COMPONENT_TYPE(LocalizedMessageKey.INVALID_COMPONENT_TYPE, Response.Status.BAD_REQUEST),
        UNEXPECTED_COMPONENT_TYPE(LocalizedMessageKey.UNEXPECTED_COMPONENT_TYPE, Response.Status.BAD_REQUEST),
        OBJECT_NOT_FOUND(LocalizedMessageKey.OBJECT_NOT_FOUND, Response.Status.NOT_FOUND),
        /**
         * ALREADY_BUNDELED and ALREADY_BUNDLED carry the same key and status, as do
         * UNIT_NOT_BUNDELED and UNIT_NOT_BUNDLED, so either name produces identical text and code.
         */
        ALREADY_BUNDELED(LocalizedMessageKey.ALREADY_BUNDLED, Response.Status.BAD_REQUEST),
        UNIT_NOT_BUNDELED(LocalizedMessageKey.UNIT_NOT_BUNDLED, Response.Status.BAD_REQUEST),
        NOT_SAME_TENANT(LocalizedMessageKey.NOT_SAME_TENANT, Response.Status.BAD_REQUEST),
        VALIDATION_ERROR(LocalizedMessageKey.VALIDATION_ERROR, Response.Status.BAD_REQUEST),
        ALREADY_BUNDLED(LocalizedMessageKey.ALREADY_BUNDLED, Response.Status.BAD_REQUEST),
        ALREADY_COMPOSED(LocalizedMessageKey.ALREADY_COMPOSED, Response.Status.BAD_REQUEST),
        DELETE_BUNDLED_UNIT(LocalizedMessageKey.DELETE_BUNDLED_UNIT, Response.Status.BAD_REQUEST),
        DELETE_BUNDLED_COMPONENT(LocalizedMessageKey.DELETE_BUNDLED_COMPONENT, Response.Status.BAD_REQUEST),
        UNIT_NOT_BUNDLED(LocalizedMessageKey.UNIT_NOT_BUNDLED, Response.Status.BAD_REQUEST),
        SAME_VALUE(LocalizedMessageKey.SAME_VALUE, Response.Status.BAD_REQUEST),
        UNAUTHORIZED(LocalizedMessageKey.UNAUTHORIZED_LOGIN, Response.Status.UNAUTHORIZED),
        FORBIDDEN(LocalizedMessageKey.FORBIDDEN, Response.Status.FORBIDDEN),
        INVALID_TOKEN(LocalizedMessageKey.INVALID_TOKEN, Response.Status.UNAUTHORIZED),
        INVALID_CODE(LocalizedMessageKey.INVALID_CODE, Response.Status.FORBIDDEN),
        SPS_COMMAND_NOT_SUPPORTED(LocalizedMessageKey.SPS_COMMAND_NOT_SUPPORTED, Response.Status.BAD_REQUEST),
        STATE_MANAGER_INITIALIZATION_ERROR(LocalizedMessageKey.STATE_MANAGER_INITIALIZATION_ERROR, Response.Status.INTERNAL_SERVER_ERROR),
        STATE_PROPERTIES_ERROR(LocalizedMessageKey.STATE_PROPERTIES_ERROR, Response.Status.INTERNAL_SERVER_ERROR),
        /**
         * JOB_NOT_FOUND and JOB_EVENT_EXECUTOR_NOT_FOUND answer 500, while OBJECT_NOT_FOUND
         * answers 404.
         */
        JOB_NOT_FOUND(LocalizedMessageKey.JOB_NOT_FOUND, Response.Status.INTERNAL_SERVER_ERROR),
        JOB_EVENT_EXECUTOR_NOT_FOUND(LocalizedMessageKey.JOB_EVENT_EXECUTOR_NOT_FOUND, Response.Status.INTERNAL_SERVER_ERROR),
        JOB_COMMAND_NOT_SUPPORTED(LocalizedMessageKey.JOB_COMMAND_NOT_SUPPORTED, Response.Status.BAD_REQUEST),
        JOB_DELETE_NOT_ALLOWED(LocalizedMessageKey.JOB_DELETE_NOT_ALLOWED, Response.Status.BAD_REQUEST),
        JOB_EXECUTION_ERROR(LocalizedMessageKey.JOB_EXECUTION_ERROR, Response.Status.BAD_REQUEST),
        JOB_TIMEOUT_ERROR(LocalizedMessageKey.JOB_TIMEOUT_ERROR, Response.Status.BAD_REQUEST),
        JOB_CANNOT_BE_RESOLVED(LocalizedMessageKey.JOB_CANNOT_BE_RESOLVED, Response.Status.BAD_REQUEST),
        SERVICE_TOO_BUSY(LocalizedMessageKey.SERVICE_TOO_BUSY, Response.Status.INTERNAL_SERVER_ERROR),
        /**
         * This is the only constant whose status comes from HttpStatusType rather than
         * Response.Status, which is possible because the constructor accepts any
         * Response.StatusType.
         */
        HTTP_METHOD_NOT_ALLOWED(LocalizedMessageKey.HTTP_METHOD_NOT_ALLOWED, HttpStatusType.HTTP_METHOD_NOT_ALLOWED);

        private LocalizedMessageKey message;
        /**
         * Typed as StatusType so it can hold both Response.Status values and the HttpStatusType
         * value.
         */
        private Response.StatusType httpStatus;

        LMSStatus(LocalizedMessageKey localizedMessageKey, Response.StatusType httpStatus) {
                this.message = localizedMessageKey;
                this.httpStatus = httpStatus;
        }

        public LocalizedMessageKey getMessage() {
                return message;
        }

        public Response.StatusType getHttpStatus() {
            return httpStatus;
        }

        /**
         * Enum constants are single JVM-wide instances, so this changes the status that every user
         * of the constant sees from then on. It takes only Response.Status, so a constant cannot
         * be set back to an HttpStatusType value through it.
         */
        public void setHttpStatus(Response.Status httpStatus) {
            this.httpStatus = httpStatus;
        }

}
