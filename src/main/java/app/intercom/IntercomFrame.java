/*
 * Holds a frame type and its payload bytes, the unit FrameSocket reads and writes; the constructor
 * rejects nulls and keeps the caller's array without copying it.
 */
package app.intercom;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class IntercomFrame {

    public final FrameType type;
    public final byte[] payload;

    public IntercomFrame(FrameType frameType, byte[] payload) {
        Intrinsics.checkNotNullParameter(frameType, "type");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.type = frameType;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntercomFrame)) {
            return false;
        }
        IntercomFrame intercomFrame = (IntercomFrame) obj;
        if (this.type != intercomFrame.type) {
            return false;
        }
        // areEqual falls back to Object.equals, which arrays do not override, so payloads match
        // only when both frames hold the same array instance.
        return Intrinsics.areEqual(this.payload, intercomFrame.payload);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the type's hash plus the content hash of the payload.
        return Arrays.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String payloadText = Arrays.toString(this.payload);
        return "IntercomFrame(type=" + this.type + ", payload=" + payloadText + ")";
    }
}
