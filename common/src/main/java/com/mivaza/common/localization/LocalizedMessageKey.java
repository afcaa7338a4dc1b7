/*
 * Lists the codes looked up in the Spring message source: each constant holds one code string, and
 * MessageFormatter passes getKey() to MessageSource.getMessage with the configured locale.
 * LMSStatus refers to the error constants here, and any constant can also be formatted directly
 * through formatMessage(LocalizedMessageKey, params).
 */
package com.mivaza.common.localization;

/**
 * Each code must exist in the message bundle for the active locale or its fallbacks. A missing
 * code makes getMessage throw NoSuchMessageException unless the message source is set to fall back
 * to the code.
 */
public enum LocalizedMessageKey {
    GENERAL_ERROR("lms.error.general"),
    INVALID_PARAMETER("lms.error.invalid.param"),
    INVALID_PARAMETER_FORMAT("lms.error.invalid.format.param"),
    MISSING_PARAMETER("lms.error.missing.param"),
    INVALID_COMPONENT_TYPE("lms.error.invalid.type"),
    UNEXPECTED_COMPONENT_TYPE("lms.error.unexpected.type"),
    OBJECT_NOT_FOUND("lms.error.object.not.found"),
    ALREADY_BUNDLED("lms.error.already.bundled"),
    ALREADY_COMPOSED("lms.error.already.composed"),
    DELETE_BUNDLED_UNIT("lms.error.delete.bundled.unit"),
    DELETE_BUNDLED_COMPONENT("lms.error.delete.bundled.component"),
    UNIT_NOT_BUNDLED("lms.error.unit.not.bundled"),
    NOT_SAME_TENANT("lms.error.not.same.tenant"),
    DB_INTEGRITY("lms.error.db.data.integrity"),
    SAME_VALUE("lms.error.same.value"),
    UNAUTHORIZED_LOGIN("lms.error.unauthorized.login"),
    FORBIDDEN("lms.error.unauthorized.forbidden"),
    INVALID_TOKEN("lms.error.unauthorized.invalid-token"),
    INVALID_CODE("lms.error.unauthorized.invalid-code"),
    STATE_MANAGER_INITIALIZATION_ERROR("lms.error.state.initialization"),
    STATE_PROPERTIES_ERROR("lms.error.state.properties"),
    JOB_NOT_FOUND("lms.error.job.not.found"),
    JOB_EVENT_EXECUTOR_NOT_FOUND("lms.error.job.executor.not.found"),
    SPS_COMMAND_NOT_SUPPORTED("lms.error.sps.command.unsupported"),
    JOB_COMMAND_NOT_SUPPORTED("lms.error.job.command.unsupported"),
    JOB_STILL_RUNNING("lms.error.job.is-running"),
    JOB_DELETE_NOT_ALLOWED("lms.error.job.command.delete.notallowed"),
    JOB_EXECUTION_ERROR("lms.error.job.exec.error"),
    JOB_IN_FINAL_STATE("lms.error.job.final.state"),
    JOB_ALREADY_ABORTING("lms.error.job.already.aborting"),
    JOB_NOT_A_TOP_LEVEL("lms.error.job.not.top.level"),
    JOB_TIMEOUT_ERROR("lms.error.job.timeout"),
    JOB_CANNOT_BE_RESOLVED("lms.error.job.cannot.resolve"),
    FOTA_ALREADY_RUNNING("lms.error.fota.already.running"),
    FOTA_NOT_RUNNING("lms.error.fota.not.running"),
    SERVICE_TOO_BUSY("lms.error.service.too-busy"),




    // Error reasons
    ERROR_REASON_NULL("lms.error.reason.null"),
    /**
     * Reason codes extend the lms.error. prefix with reason., which keeps them apart from
     * top-level error codes that share words with them, such as already.bundled.
     */
    ERROR_REASON_DATE_RANGE("lms.error.reason.date.range"),
    ERROR_REASON_HEXA("lms.error.reason.hexa"),
    ERROR_REASON_LONG("lms.error.reason.long"),
    ERROR_REASON_NOT_FOUND("lms.error.reason.not.found"),
    ERROR_REASON_ALREADY_BUNDLED("lms.error.reason.already.bundled"),
    ERROR_REASON_ALREADY_COMPOSED("lms.error.reason.already.composed"),
    ERROR_REASON_DELETE_BUNDLED("lms.error.reason.delete.bundled"),
    ERROR_REASON_UNIT_NOT_BUNDLED("lms.error.reason.unit.not.bundled"),
    ERROR_REASON_LOWERCASE("lms.error.reason.lowercase"),
    ERROR_REASON_STR_LENGTH("lms.error.reason.str.length"),
    ERROR_REASON_INTEGRITY("lms.error.reason.integrity"),
    ERROR_REASON_INVALID_TYPE("lms.error.reason.invalid.type"),
    ERROR_REASON_UNEXPECTED_TYPE("lms.error.reason.unexpected.type"),
    ERROR_REASON_SAME_VALUE("lms.error.reason.same.value"),
    ERROR_REASON_PROPERTY_UPDATE_MISSING_FIELD("lms.error.reason.property.update.missing.field"),
    
    // Fields
    FIELD_OWNER_PHONE("lms.field.owner_phone"),
    /**
     * Field codes use the lms.field. prefix and join the words of the field name with underscores
     * rather than dots.
     */
    FIELD_UNIT_PHONE("lms.field.unit_phone"),
    
    // Types
    TYPE_PROPERTY("lms.type.property"),
    /**
     * Type codes use the lms.type. prefix, and nested types such as sps.state add a further dot
     * segment.
     */
    TYPE_COMPONENT("lms.type.component"),
    TYPE_UNIT("lms.type.unit"),
    TYPE_SPS("lms.type.sps"),
    TYPE_SPS_STATE("lms.type.sps.state"),
    TYPE_IDU_LOGIC("lms.type.idu.logic"),
    TYPE_IDU_GW("lms.type.idu.gw"),
    TYPE_BATTERY("lms.type.battery"),
    TYPE_PANEL("lms.type.panel"),
    TYPE_JOB("lms.type.job"),
    TYPE_SPS_CMD_LOG("lms.type.sps.cmd.log"),
    TYPE_TELEMETRY("lms.type.telemetry"),
    TYPE_CONTRACT("lms.type.contract"),

    /**
     * HTTP_METHOD_NOT_ALLOWED is the key that LMSStatus.HTTP_METHOD_NOT_ALLOWED resolves to.
     */
    HTTP_METHOD_NOT_ALLOWED("lms.error.method_not_allowed"),
    VALIDATION_ERROR_RANGE("lms.error.reason.validation.failure.range"),
    VALIDATION_ERROR_LOW("lms.error.reason.validation.failure.low"),
    VALIDATION_ERROR_HIGH("lms.error.reason.validation.failure.high"),
    /**
     * VALIDATION_ERROR and PROCESSING_ERROR use the apigw. prefix instead of lms., so the bundle
     * must hold entries under both prefixes; LMSStatus maps them to 400 and 415.
     */
    VALIDATION_ERROR("apigw.error.validation"),
    PROCESSING_ERROR("apigw.error.processing");


    /**
     * The code string exactly as the message bundle expects it, where hyphens, underscores and
     * dots are all significant.
     */
    private String key;

    LocalizedMessageKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
