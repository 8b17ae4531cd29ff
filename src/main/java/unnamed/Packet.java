/*
 * Message container used in both directions. Outgoing packets collect big-endian fields in a byte
 * buffer through chained put calls. Incoming packets wrap a received payload in a DataInputStream.
 * Session frames each packet as a command byte, a 2-byte length and the payload.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
    public byte command;
    public DataInputStream reader;
    private ByteArrayOutputStream data = new ByteArrayOutputStream();
    private DataOutputStream writer = new DataOutputStream(data);

    public Packet(int cmd) {
        command = (byte) cmd;
    }

    public Packet(byte cmd, byte[] payload) {
        command = cmd;
        reader = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public Packet putByte(int value) {
        data.write(value);
        return this;
    }

    public Packet putShort(int value) {
        // Writes the high byte, then the low byte, and write keeps only the low 8 bits: 685 gives
        // 0x02, 0xAD.
        return putByte(value >> 8).putByte(value);
    }

    public Packet putInt(int value) {
        // Two shorts in order, so 0x01020304 becomes 01 02 03 04, which DataInputStream.readInt
        // reads back.
        return putShort(value >> 16).putShort(value);
    }

    public Packet putUTF(String value) {
        try {
            // writer wraps the same buffer, so UTF text lands in order between putByte calls.
            writer.writeUTF(value);
        } catch (IOException e) {
        }
        return this;
    }

    public byte[] payload() {
        return data.toByteArray();
    }
}
