/*
 * Splits a 16-bit CRC into big-endian bytes, so crcBytes[0] is hi and crcBytes[1] is low.
 */
package com.mivaza.common.crc16;

import java.nio.ByteBuffer;

public class CRC16Data {

    public byte   low;
    public byte   hi;
    public byte[] crcBytes;

    public CRC16Data(UInt16 crc) {
        crcBytes = ByteBuffer.allocate(2).putShort(crc.shortValue()).array();
        this.low = crcBytes[1];
        this.hi = crcBytes[0];
    }
}
