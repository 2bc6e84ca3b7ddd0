/*
 * Compiles a list of data items into one byte array at construction time and serves it as an
 * Output. Newline and binary items contribute their stored bytes unchanged. Text items are first
 * formatted with the parameter map and then encoded with each item's own charset, so one command
 * can mix encodings. NONE items add nothing.
 */
package core.write.output.command;

import lib.printer.core.command.util.TemplateFormatter;
import core.write.output.Output;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.List;
import java.util.Map;

public class CompiledCommand extends Output {

    public CompiledCommand(List<DataItem> items, Map<String, Object> parameters) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (DataItem item : items) {
            switch (item.getType()) {
                case NEWLINE:
                case BINARY:
                    byte[] bytes = item.getBytes();
                    stream.write(bytes, 0, bytes.length);
                    break;
                case TEXT:
                    byte[] textBytes = TemplateFormatter.format(item.getText(), parameters).getBytes(item.getCharset());
                    stream.write(textBytes, 0, textBytes.length);
                    break;
            }
        }
        // The array is fixed here, so later changes to the item list or the parameters do not
        // affect it.
        bytes = stream.toByteArray();
    }

    public final byte[] bytes;

    @Override
    public byte[] toBytes() {
        return bytes;
    }

    @Override
    public String decode(final Charset charset) {
        CharsetDecoder charsetDecoder = charset.newDecoder();
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        // The char buffer gets one slot per input byte, so a 10-byte command decodes into at most
        // 10 chars.
        CharBuffer buffer = CharBuffer.allocate(byteBuffer.limit());
        boolean endOfInput = true;
        charsetDecoder.decode(byteBuffer, buffer, endOfInput);
        ((Buffer) buffer).flip();
        String result = buffer.toString();
        ((Buffer) buffer).clear();
        ((Buffer) byteBuffer).clear();
        return result;
    }

}
