/*
 * Carries a status code, its HTTP response status and an optional formatted reason, so a request
 * handler can build an error response from one unchecked exception. Each constructor takes its
 * status from an LMSStatus, an LMSStatusDef or the GENERAL_ERROR default, copies that status's
 * HTTP status into responseCode, and formats the superclass message through MessageFormatter.
 */
package com.mivaza.common.validation;

import com.google.common.base.Strings;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.LocalizedMessageDef;
import com.mivaza.common.localization.MessageFormatter;

import javax.ws.rs.core.Response;

/**
 * Common unchecked exception used to report an error for a bad request. The response code and the error reason can be fetched
 * from the exception to build the response.
 */
public class LmsException extends RuntimeException{

    /**
     * Defaults to GENERAL_ERROR, which only the Throwable-only constructor keeps; every other
     * constructor replaces it.
     */
    private LMSStatus lmsStatus = LMSStatus.GENERAL_ERROR;
    /**
     * Set only by constructors taking an LMSStatusDef; otherwise it is still null when
     * getLocalizedMessage passes it to the formatter.
     */
    private Object messageParams[];
    private Response.StatusType responseCode;
    private String errorReason;

    public LmsException(Throwable ex) {
        super(ex);

        this.responseCode = lmsStatus.getHttpStatus();
        // With no status argument, the response status comes from the GENERAL_ERROR default and
        // the error reason is an empty string.
        this.errorReason = Strings.nullToEmpty(errorReason);
    }

    /**
     *
     * @param lmsStatus
     *            the error code with http status
     */
    public LmsException(LMSStatus lmsStatus) {
        // The status message is formatted here without parameters; parameters reach the formatter
        // only when an LMSStatusDef is given.
        super(MessageFormatter.formatMessage(lmsStatus.getMessage()));

        this.lmsStatus = lmsStatus;
        this.responseCode = lmsStatus.getHttpStatus();
        this.errorReason = Strings.nullToEmpty(errorReason);
    }

    public LmsException(LMSStatusDef lmsStatusDef) {
        super(MessageFormatter.formatMessage(lmsStatusDef));

        this.lmsStatus = lmsStatusDef.getLmsStatus();
        this.messageParams = lmsStatusDef.getLocalizedMessageParams();
        this.responseCode = lmsStatus.getHttpStatus();
        this.errorReason = Strings.nullToEmpty(errorReason);
    }

    /**
     *
     * @param cause
     *            of the exception
     * @param lmsStatus
     *            the error code with http status
     */
    public LmsException(Throwable cause, LMSStatus lmsStatus) {
        super(MessageFormatter.formatMessage(lmsStatus.getMessage()), cause);

        this.lmsStatus = lmsStatus;
        this.responseCode = lmsStatus.getHttpStatus();
        this.errorReason = Strings.nullToEmpty(errorReason);
    }

    /**
     *
     * @param lmsStatus
     *            the error code with http status
     * @param reason
     *            for the error
     */
    public LmsException(LMSStatus lmsStatus, LocalizedMessageDef reason) {
        super(MessageFormatter.formatMessage(lmsStatus.getMessage()));

        this.lmsStatus = lmsStatus;
        this.responseCode = lmsStatus.getHttpStatus();
        // A null reason falls back to an empty error reason instead of being formatted.
        if (reason != null) {
            this.errorReason = MessageFormatter.formatMessage(reason);
        } else {
            this.errorReason = Strings.nullToEmpty(errorReason);
        }
    }


    public LmsException(LocalizedMessageDef reason, LMSStatusDef lmsStatusDef) {
        super(MessageFormatter.formatMessage(lmsStatusDef));
        this.lmsStatus = lmsStatusDef.getLmsStatus();
        this.messageParams = lmsStatusDef.getLocalizedMessageParams();
        this.responseCode = lmsStatus.getHttpStatus();
        // Here the reason is always formatted, with no empty-string fallback for a null reason.
        this.errorReason = MessageFormatter.formatMessage(reason);
    }

    public LmsException(Throwable cause, LocalizedMessageDef reason, LMSStatusDef lmsStatusDef) {
        super(MessageFormatter.formatMessage(lmsStatusDef), cause);
        this.lmsStatus = lmsStatusDef.getLmsStatus();
        this.responseCode = lmsStatus.getHttpStatus();
        this.errorReason = MessageFormatter.formatMessage(reason);
        this.messageParams = lmsStatusDef.getLocalizedMessageParams();
    }

    public Response.StatusType getResponseStatus() {
        return responseCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    @Override
    public String getLocalizedMessage() {
        // Rebuilds the text from the stored status message and parameters on each call, rather
        // than returning the message given to the superclass constructor.
        return MessageFormatter.formatMessage(lmsStatus.getMessage(), messageParams);
    }
}
