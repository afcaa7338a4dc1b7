package com.mivaza.common.crc16;

/**
 * An unsigned 16-bit register, held in the bits of a short.
 */
public class UInt16 {

    private short value;

    public UInt16(int value) {
        // Keeps only the low 16 bits, so 0xFFFF and -1 are stored alike.
        this.value = (short) value;
    }

    public short shortValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
