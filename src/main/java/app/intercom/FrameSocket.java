/*
 * Wraps a connected socket in buffered data streams and exchanges length-limited frames over it.
 * Each frame is a big-endian header made of a four-byte marker, a version byte equal to 1, a
 * type-code byte and an unsigned two-byte payload length, followed by up to 4096 payload bytes.
 * writeFrame builds this header under a lock and flushes it. readFrame checks each header field in
 * the same order, fails with IOException on any mismatch and otherwise rebuilds an IntercomFrame.
 */
package app.intercom;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class FrameSocket implements Closeable {
    public final DataInputStream input;
    public final DataOutputStream output;
    public final Socket socket;
    /**
     * Guards the output stream so that frames written from different threads do not interleave;
     * readFrame takes no lock.
     */
    public final Object writeLock;

    public FrameSocket(Socket socket) {
        try {
            Intrinsics.checkNotNullParameter(socket, "socket");
            this.socket = socket;
            // Both streams use 16384-byte buffers, so a largest frame of 8 header bytes plus 4096
            // payload bytes fits in one buffer.
            this.input = new DataInputStream(new BufferedInputStream(socket.getInputStream(), 16384));
            this.output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 16384));
            this.writeLock = new Object();
        } catch (Throwable th) {
            // I/O errors from getting the socket streams propagate unchecked, even though the
            // constructor declares none.
            throw sneakyThrow(th);
        }
    }

    public final IntercomFrame readFrame() throws IOException {
        DataInputStream dataInputStream = this.input;
        int magic;
        try {
            magic = dataInputStream.readInt();
        } catch (EOFException e) {
            throw new EOFException("El vehículo remoto cerró la conexión");
        }
        if (magic != 1464554571) {
            throw new IOException("Cabecera de protocolo inválida");
        }
        int version = dataInputStream.readUnsignedByte();
        if (version != 1) {
            throw new IOException("Versión de protocolo no compatible: " + version);
        }
        int typeCode = dataInputStream.readUnsignedByte();
        Object match = null;
        // Linear search for the FrameType whose code equals the byte just read; match stays null
        // if no entry has that code.
        Iterator iterator = FrameType.getEntries().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((FrameType) next).code == typeCode) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        FrameType frameType = (FrameType) match;
        if (frameType == null) {
            throw new IOException("Tipo de paquete desconocido: " + typeCode);
        }
        // Read as unsigned, so the value is 0 to 65535 before the cap is applied; for example,
        // 5000 is rejected before any payload byte is read.
        int length = dataInputStream.readUnsignedShort();
        if (length > 4096) {
            throw new IOException("Paquete demasiado grande: " + length + " bytes");
        }
        byte[] payload = length == 0 ? new byte[0] : new byte[length];
        if (length > 0) {
            // readFully blocks until all length bytes arrive, or throws EOFException if the stream
            // ends first.
            dataInputStream.readFully(payload);
        }
        return new IntercomFrame(frameType, payload);
    }

    public final void sendWelcome(byte[] payload) {
        writeFrame(new IntercomFrame(FrameType.WELCOME, payload));
    }

    public final void writeFrame(IntercomFrame intercomFrame) {
        try {
            Intrinsics.checkNotNullParameter(intercomFrame, "frame");
            int length = intercomFrame.payload.length;
            // Checked before taking the lock, so nothing is written for an oversized frame; the
            // cap also keeps length within writeShort's two bytes.
            if (length > 4096) {
                throw new IOException("Intento de enviar un paquete de " + length + " bytes");
            }
            synchronized (this.writeLock) {
                this.output.writeInt(1464554571);
                this.output.writeByte(1);
                this.output.writeByte(intercomFrame.type.code);
                this.output.writeShort(length);
                if (length > 0) {
                    this.output.write(intercomFrame.payload);
                }
                // Sends the buffered frame at once; a 10-byte payload puts 18 bytes on the wire.
                this.output.flush();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Closing the socket also closes both streams; any error from closing is caught and not
     * rethrown.
     */
    @Override
    public final void close() {
        try {
            this.socket.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
