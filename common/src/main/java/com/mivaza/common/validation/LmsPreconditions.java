package com.mivaza.common.validation;

import com.google.common.base.Preconditions;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.LocalizedMessageDef;
import com.mivaza.common.localization.LocalizedMessageKey;

/**
 * Wraps Guava preconditions so that a failed check becomes an LmsException carrying the given
 * status and a localized reason, rather than a plain runtime exception.
 */
public class LmsPreconditions {

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference
     *            an object reference
     * @return the non-null reference that was validated
     * @throws LmsException
     *             with the given {@link LMSStatusDef} code when the reference is null. The returning error response status to the client would be the HTTP status of the given
     *             status code and the error reason would name the given parameter as null.
     */
    public static <T> T checkNotNull(T reference, LMSStatusDef lmsStatusDef, final String subjectParamName) {
        try {
            Preconditions.checkNotNull(reference);
            return reference;
        } catch (NullPointerException e) {
            // The reason reads "<subjectParamName> is null", for example "name is null".
            throw new LmsException(e, new LocalizedMessageDef(LocalizedMessageKey.ERROR_REASON_NULL, subjectParamName), lmsStatusDef);
        }
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference
     *            an object reference
     * @return the non-null reference that was validated
     * @throws LmsException
     *             with the given {@link LMSStatusDef} code when the reference is null. The returning error response status to the client would be the HTTP status of the given
     *             status code and the error reason would be lmsReason.
     */
    public static <T> T checkNotNull(T reference, LMSStatusDef lmsStatusDef, LocalizedMessageDef lmsReason) {
        try {
            Preconditions.checkNotNull(reference);
            return reference;
        } catch (NullPointerException e) {
            throw new LmsException(e, lmsReason, lmsStatusDef);
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression
     *            a boolean expression
     * @throws LmsException
     *             with the given {@link LMSStatusDef} code when the expression is equal to false. The returning error response status to the client would be the HTTP status of
     *             the given status code and the error reason would be messageDef.
     */
    public static void checkArgument(boolean expression, LMSStatusDef lmsStatusDef, LocalizedMessageDef messageDef) {
        try {
            Preconditions.checkArgument(expression);
        } catch (IllegalArgumentException e) {
            throw new LmsException(e, messageDef, lmsStatusDef);
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression
     *            a boolean expression
     * @throws LmsException
     *             with the given {@link LMSStatus} when the expression is equal to false. The returning error response status to the client would be the HTTP status of the
     *             given status and the error reason would be empty.
     */
    public static void checkArgument(boolean expression, LMSStatus lmsStatus) {
        try {
            Preconditions.checkArgument(expression);
        } catch (IllegalArgumentException e) {
            // Without a reason definition, the error reason comes out empty.
            throw new LmsException(e, lmsStatus);
        }
    }

    /**
     * Parses a decimal id, so "42" gives 42. Null, empty, non-numeric or out-of-range text throws
     * LmsException with the reason "<subjectParamName> is not a number".
     */
    public static Long checkStringAsLongId(final String longId, LMSStatusDef lmsStatusDef, String subjectParamName) {
        try {
            return Long.parseLong(longId);
        } catch (NumberFormatException e) {
            throw new LmsException(e, new LocalizedMessageDef(LocalizedMessageKey.ERROR_REASON_LONG, subjectParamName), lmsStatusDef);
        }
    }

    /**
     * Ensures the two strings are not equal
     *
     * @param arg1
     *            a string
     * @param arg2
     *            a string
     * @throws LmsException
     *             with the given {@link LMSStatusDef} code when the strings are equal. The returning error response status to the client would be the HTTP status of the given
     *             status code and the error reason would be lmsReason.
     */
    public static void checkNotEquals(String arg1, String arg2, LMSStatusDef lmsStatusDef, LocalizedMessageDef lmsReason) {
        // arg1 must be non-null; a null arg1 throws NullPointerException, not LmsException. A null
        // arg2 passes. The comparison is case-sensitive.
        if (arg1.equals(arg2)) {
            throw new LmsException(lmsReason, lmsStatusDef);
        }
    }
}
