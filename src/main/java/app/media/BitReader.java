/*
 * Reads a byte array as a bit stream, most significant bit of each byte first, with a cursor split
 * into a byte index and a bit offset inside that byte. Each method that moves the cursor ends with
 * assertValidOffset. reset swaps in a new array and rewinds, so one reader can serve many buffers.
 */
package app.media;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class BitReader {
    public byte[] data;
    /**
     * Only the first limit bytes of data count as readable; the array may be longer.
     */
    public int limit;
    public int bytePos;
    /**
     * Offset of the next bit inside data[bytePos], 0 being the most significant bit; every method
     * leaves it in 0..7.
     */
    public int bitPos;

    /**
     * Starts with an empty array and limit 0, so position 0 is the only valid position until
     * reset.
     */
    public BitReader() {
        this.data = Util.EMPTY_BYTE_ARRAY;
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Example: limit 4, bytePos 1 and bitPos 3 give 3 * 8 - 3 = 21 bits.
     */
    public final int bitsLeft() {
        return (this.limit - this.bytePos) * 8 - this.bitPos;
    }

    public final int getPosition() {
        return this.bytePos * 8 + this.bitPos;
    }

    /**
     * Returns up to 32 bits, the first bit read ending up highest. bitPos is advanced first, and
     * each time it passes 8 a whole byte is shifted into result by the bits still owed. Example:
     * bitPos 3 and numBits 10 make bitPos 13, so data[0] goes in shifted left 5 and bytePos
     * becomes 1; data[1] >> 3 then supplies the last 5 bits, and bitPos ends at 5.
     */
    public final int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        this.bitPos += numBits;
        int result = 0;
        int bitOffset;
        while (true) {
            bitOffset = this.bitPos;
            if (bitOffset <= 8) {
                break;
            }
            bitOffset -= 8;
            this.bitPos = bitOffset;
            result |= (this.data[this.bytePos++] & 0xff) << bitOffset;
        }
        byte[] data = this.data;
        int bytePos = this.bytePos;
        // -1 >>> (32 - numBits) keeps the low numBits bits; at 32 the shift is 0 and nothing is
        // masked.
        int value = -1 >>> 32 - numBits & (result | (data[bytePos] & 0xff) >> 8 - bitOffset);
        // Ending exactly on a byte boundary moves the cursor to the next byte, so bitPos stays
        // below 8.
        if (bitOffset == 8) {
            this.bitPos = 0;
            bytePos++;
            this.bytePos = bytePos;
        }
        this.assertValidOffset();
        return value;
    }

    /**
     * Each whole output byte joins the rest of the current data byte, shifted up by bitPos, with
     * the head of the next data byte.
     */
    public final void readBitsToArray(byte[] buffer, int offset, int numBits) {
        int byteCount = numBits >> 3;
        // The whole bytes fill buffer from offset up to byteCount, where the leftover bits go.
        byteCount += offset;
        for (int index = offset; index < byteCount; index++) {
            byte[] data = this.data;
            int bytePos = this.bytePos;
            int nextPos = this.bytePos = bytePos + 1;
            byte current = data[bytePos];
            int bitOffset = this.bitPos;
            byte high = buffer[index] = (byte) (current << bitOffset);
            buffer[index] = (byte) ((0xff & data[nextPos]) >> 8 - bitOffset | high);
        }
        // Leftover bits fill the top of buffer[byteCount]; 255 >> remainingBits clears those top
        // bits and keeps the byte's own low bits, e.g. 3 leftover bits keep its low 5.
        int remainingBits = numBits & 7;
        if (remainingBits == 0) {
            return;
        }
        byte last = (byte) (buffer[byteCount] & 255 >> remainingBits);
        buffer[byteCount] = last;
        int bitOffset = this.bitPos;
        // When the leftover bits cross into the next data byte, the part from the current byte is
        // merged first and the cursor moves on.
        if (bitOffset + remainingBits > 8) {
            last |= (this.data[this.bytePos++] & 0xff) << bitOffset;
            buffer[byteCount] = last;
            bitOffset -= 8;
        }
        int newBitPos = bitOffset + remainingBits;
        this.bitPos = newBitPos;
        byte[] data = this.data;
        int bytePos = this.bytePos;
        buffer[byteCount] = (byte) ((byte) ((0xff & data[bytePos]) >> 8 - newBitPos << 8 - remainingBits) | last);
        if (newBitPos == 8) {
            this.bitPos = 0;
            bytePos++;
            this.bytePos = bytePos;
        }
        this.assertValidOffset();
    }

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = limit;
    }

    /**
     * Splits an absolute bit position, e.g. 13 gives bytePos 1 and bitPos 5.
     */
    public final void setPosition(int position) {
        this.bitPos = position - (this.bytePos = position / 8) * 8;
        this.assertValidOffset();
    }

    public final void skipBit() {
        if (++this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        this.assertValidOffset();
    }

    /**
     * Whole bytes are added first, then the leftover bits, with one byte carried if the offset
     * passes 7: bitPos 6 plus 11 bits gives bytePos + 2 and bitPos 1.
     */
    public final void skipBits(int numBits) {
        int numBytes = numBits / 8;
        int newBytePos = this.bytePos + numBytes;
        this.bytePos = newBytePos;
        int newBitPos = numBits - numBytes * 8 + this.bitPos;
        this.bitPos = newBitPos;
        if (newBitPos > 7) {
            newBytePos++;
            this.bytePos = newBytePos;
            newBitPos -= 8;
            this.bitPos = newBitPos;
        }
        this.assertValidOffset();
    }

    /**
     * Only allowed on a byte boundary; checkState throws otherwise.
     */
    public final void skipBytes(int numBytes) {
        Assertions.checkState(this.bitPos == 0);
        this.bytePos += numBytes;
        this.assertValidOffset();
    }

    public final boolean readBit() {
        // 128 >> bitPos selects the bit under the cursor, counting from the most significant bit.
        boolean set = (this.data[this.bytePos] & 128 >> this.bitPos) != 0;
        this.skipBit();
        return set;
    }

    /**
     * Valid means 0 <= bytePos < limit, or bytePos == limit with bitPos 0, the spot just past the
     * last bit; any other position fails checkState.
     */
    public final void assertValidOffset() {
        int bytePos = this.bytePos;
        boolean valid = true;
        if (bytePos >= 0) {
            int limit = this.limit;
            if (bytePos >= limit && (bytePos != limit || this.bitPos != 0)) {
                valid = false;
            }
        } else {
            valid = false;
        }
        Assertions.checkState(valid);
    }
}
