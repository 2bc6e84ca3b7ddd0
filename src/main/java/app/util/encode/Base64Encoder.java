/*
 * Encodes a byte array as Base64 text using the table below. Every three bytes become four
 * characters, and a trailing one or two bytes get '==' or '=' padding. A space follows every
 * fifteenth full group of four characters.
 */
package app.util.encode;

public class Base64Encoder {
    //定义base64的代码表
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    // 每输出15组字符插入一个空格
    public static String encode(byte[] bytes){
        int length = bytes.length;
        StringBuffer sb = new StringBuffer(((bytes.length * 3) / 2));
        // Start index of the last complete triple. For example, 7 bytes give 4, so the triples at
        // 0 and 3 are encoded and one byte is left over. Empty input gives -3, and the method
        // returns an empty string.
        int last = length - 3;
        int i = 0;
        int groups = 0;
        while(i <= last)
        {
            // Masking each byte with 0xFF stops negative bytes from sign-extending into the 24-bit
            // value.
            int bits = ((((bytes[i] & 0xFF) << 16) | ((bytes[(i + 1)] & 0xFF) << 8)) | ((bytes[(i + 2)] & 0xFF)));
            sb.append(ALPHABET[((bits >> 18) & 0x3F)]);
            sb.append(ALPHABET[((bits >> 12) & 0x3F)]);
            sb.append(ALPHABET[((bits >> 6) & 0x3F)]);
            sb.append(ALPHABET[(bits & 0x3F)]);
            i += 3;
            if(groups >= 14)
            {
                groups = 0;
                sb.append(" ");
            }
            else
            {
                groups++;
            }
        }
        length = 0 + length;
        // Two bytes are left, for example 8 bytes with i at 6. Their 16 bits give three characters
        // plus one '='.
        if(i == length - 2)
        {
            int bits = ((bytes[i] & 0xFF) << 16) | ((bytes[(++i)] & 0xFF) << 8);
            sb.append(ALPHABET[((bits >> 18) & 0x3F)]);
            sb.append(ALPHABET[((bits >> 12) & 0x3F)]);
            sb.append(ALPHABET[((bits >> 6) & 0x3F)]);
            sb.append("=");
        } else
        if(i == --length)
        {
            int bits = (bytes[i] & 0xFF) << 16;
            sb.append(ALPHABET[((bits >> 18) & 0x3F)]);
            sb.append(ALPHABET[((bits >> 12) & 0x3F)]);
            sb.append("==");
        }
        return sb.toString();
    }

}
