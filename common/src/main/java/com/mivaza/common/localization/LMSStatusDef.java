/*
 * Carries an LMSStatus together with the arguments to substitute into its message, for use by
 * MessageFormatter.formatMessage(LMSStatusDef).
 */
package com.mivaza.common.localization;

public class LMSStatusDef {
    LMSStatus lmsStatus;
    Object[] localizedMessageParams;

    /**
     * Calling with only a status picks this constructor over the varargs one, leaving the params
     * null.
     */
    public LMSStatusDef(LMSStatus lmsStatus) {
        this.lmsStatus = lmsStatus;
    }

    public LMSStatusDef(LMSStatus lmsStatus, Object... localizedMessageParams) {
        this.lmsStatus = lmsStatus;
        this.localizedMessageParams = localizedMessageParams;
    }

    public LMSStatus getLmsStatus() {
        return lmsStatus;
    }

    public void setLmsStatus(LMSStatus lmsStatus) {
        this.lmsStatus = lmsStatus;
    }

    public Object[] getLocalizedMessageParams() {
        return localizedMessageParams;
    }

    public void setLocalizedMessageParams(Object[] localizedMessageParams) {
        this.localizedMessageParams = localizedMessageParams;
    }
}
