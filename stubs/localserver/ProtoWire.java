// Stand-in for the app's servers (local replacement server): reads and writes protobuf wire fields by
// number, so the server can read the app's protobuf-lite requests and build its protobuf-lite answers,
// whose generated classes hold no public setters.
package localserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProtoWire {

    private ProtoWire() {
    }

    /** The fields of one message, by field number, in wire order. */
    static final class Fields {
        private final Map<Integer, List<Object>> values = new HashMap<>();

        static Fields of(MessageLite message) {
            return of(message.toByteString());
        }

        static Fields of(ByteString bytes) {
            Fields fields = new Fields();
            try {
                CodedInputStream in = bytes.newCodedInput();
                int tag;
                while ((tag = in.readTag()) != 0) {
                    int number = WireFormat.getTagFieldNumber(tag);
                    Object value;
                    switch (WireFormat.getTagWireType(tag)) {
                        case WireFormat.WIRETYPE_VARINT:
                            value = in.readInt64();
                            break;
                        case WireFormat.WIRETYPE_FIXED64:
                            value = in.readFixed64();
                            break;
                        case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                            value = in.readBytes();
                            break;
                        case WireFormat.WIRETYPE_FIXED32:
                            value = in.readFixed32();
                            break;
                        default:
                            in.skipField(tag);
                            continue;
                    }
                    fields.values.computeIfAbsent(number, k -> new ArrayList<>()).add(value);
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("malformed message", e);
            }
            return fields;
        }

        List<Object> all(int number) {
            List<Object> list = values.get(number);
            return list == null ? Collections.emptyList() : list;
        }

        long varint(int number) {
            List<Object> list = all(number);
            return list.isEmpty() ? 0L : (Long) list.get(list.size() - 1);
        }

        String string(int number) {
            List<Object> list = all(number);
            return list.isEmpty() ? "" : ((ByteString) list.get(list.size() - 1)).toStringUtf8();
        }

        int count(int number) {
            return all(number).size();
        }
    }

    /** Writes fields in the order they are given; the app's parser reads them by number. */
    static final class Writer {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Writer bool(int number, boolean value) {
            try {
                if (value) out.writeBool(number, true);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer int32(int number, int value) {
            try {
                if (value != 0) out.writeInt32(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer int64(int number, long value) {
            try {
                if (value != 0) out.writeInt64(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer double64(int number, double value) {
            try {
                if (value != 0d) out.writeDouble(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer float32(int number, float value) {
            try {
                if (value != 0f) out.writeFloat(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer string(int number, String value) {
            try {
                if (value != null && !value.isEmpty()) out.writeString(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        /** A repeated string is one length-delimited field per element. */
        Writer strings(int number, List<String> values) {
            try {
                for (String value : values) out.writeString(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Writer message(int number, Writer message) {
            try {
                out.writeBytes(number, message.toByteString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        ByteString toByteString() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ByteString.copyFrom(bytes.toByteArray());
        }

        /** Parses the written fields with the parser of the app's own message class. */
        @SuppressWarnings("unchecked")
        <T extends MessageLite> T build(T defaultInstance) {
            try {
                return (T) defaultInstance.getParserForType().parseFrom(toByteString());
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
