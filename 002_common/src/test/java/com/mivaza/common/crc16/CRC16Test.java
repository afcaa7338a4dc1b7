package com.mivaza.common.crc16;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

public class CRC16Test {

    @Test
    public void calcGivesTheAugmentedCcittCheckValue() {
        assertArrayEquals(new byte[] { (byte) 0xE5, (byte) 0xCC }, CRC16.calc("123456789".getBytes(StandardCharsets.US_ASCII), 0).crcBytes);
        assertNull(CRC16.calc(new byte[0], 0));
    }
}
