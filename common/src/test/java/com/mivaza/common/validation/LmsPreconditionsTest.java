/*
 * Checks each LmsPreconditions method both ways: good input is returned or accepted without a
 * throw, and bad input throws an LmsException carrying the HTTP status, the status's localized
 * message and an error reason. It borrows MessageFormatterTest's setup because the expected texts
 * come from that bundle.
 */
package com.mivaza.common.validation;

import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.LocalizedMessageDef;
import com.mivaza.common.localization.LocalizedMessageKey;
import com.mivaza.common.localization.MessageFormatterTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class LmsPreconditionsTest {

    /**
     * The status definition decides the code and message, the LocalizedMessageDef the reason: e.g.
     * INVALID_PARAMETER with SAME_VALUE gives 400, "Invalid parameter", "Same value".
     */
    private static final LMSStatusDef INVALID_PARAMETER = new LMSStatusDef(LMSStatus.INVALID_PARAMETER);
    private static final LMSStatusDef OBJECT_NOT_FOUND = new LMSStatusDef(LMSStatus.OBJECT_NOT_FOUND);
    private static final LocalizedMessageDef SAME_VALUE = new LocalizedMessageDef(LocalizedMessageKey.ERROR_REASON_SAME_VALUE);

    @BeforeClass
    public static void startContext() {
        MessageFormatterTest.startContext();
    }

    @Test
    public void passesGoodInputThrough() {
        // The String form takes a plain field name that the reason text is built around, e.g.
        // "name" becomes "name is null" on failure.
        assertEquals("unit", LmsPreconditions.checkNotNull("unit", INVALID_PARAMETER, "name"));
        assertEquals("unit", LmsPreconditions.checkNotNull("unit", OBJECT_NOT_FOUND, SAME_VALUE));
        LmsPreconditions.checkArgument(true, INVALID_PARAMETER, SAME_VALUE);
        LmsPreconditions.checkArgument(true, LMSStatus.HTTP_METHOD_NOT_ALLOWED);
        // The id is parsed from text and returned as a Long, so "42" gives 42.
        assertEquals(Long.valueOf(42), LmsPreconditions.checkStringAsLongId("42", INVALID_PARAMETER, "id"));
        LmsPreconditions.checkNotEquals("a", "b", INVALID_PARAMETER, SAME_VALUE);
    }

    @Test
    public void badInputThrowsWithStatusMessageAndReason() {
        assertThrowsLms(() -> LmsPreconditions.checkNotNull(null, INVALID_PARAMETER, "name"), 400, "Invalid parameter", "name is null");
        assertThrowsLms(() -> LmsPreconditions.checkNotNull(null, OBJECT_NOT_FOUND, new LocalizedMessageDef(LocalizedMessageKey.ERROR_REASON_NOT_FOUND)),
                404, "Object not found", "Not found");
        assertThrowsLms(() -> LmsPreconditions.checkArgument(false, INVALID_PARAMETER, SAME_VALUE), 400, "Invalid parameter", "Same value");
        // With only an LMSStatus there is no reason to format, and the reason comes out as the
        // empty string, not null.
        assertThrowsLms(() -> LmsPreconditions.checkArgument(false, LMSStatus.HTTP_METHOD_NOT_ALLOWED), 405, "HTTP method not allowed", "");
        // A non-numeric id gives the same "id is not a number" text that MessageFormatterTest gets
        // from ERROR_REASON_LONG.
        assertThrowsLms(() -> LmsPreconditions.checkStringAsLongId("abc", INVALID_PARAMETER, "id"), 400, "Invalid parameter", "id is not a number");
        assertThrowsLms(() -> LmsPreconditions.checkNotEquals("a", "a", INVALID_PARAMETER, SAME_VALUE), 400, "Invalid parameter", "Same value");
    }

    /**
     * Fails if the check returns normally or throws another type; otherwise compares status code,
     * localized message and error reason.
     */
    private static void assertThrowsLms(ThrowingRunnable check, int status, String message, String reason) {
        LmsException e = assertThrows(LmsException.class, check);
        assertEquals(status, e.getResponseStatus().getStatusCode());
        assertEquals(message, e.getLocalizedMessage());
        assertEquals(reason, e.getErrorReason());
    }
}
