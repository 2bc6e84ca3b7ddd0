/*
 * Static string helpers: Gson serialization, several schemes that hide parts of a string with
 * asterisks, null-to-empty conversion, plain decimal text and GB2312 byte length.
 */
package printer.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * <dl>
 * <dt>Description</dt>
 * <dd>
 * 共用方法</dd>
 * </dl>
 */
public class StringUtils {

    /**
     * JAVA对象转JSON字符串
     */
    public static String toJson3(Object obj){
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        // Every call also prints the JSON to standard output.
        System.out.println(json);
        return json;
    }

    /**
     * 掩码处理中间
     */
    public static String maskMiddle(String word) {
        // Longer than six characters: the four characters before the last two become stars, so
        // "abcdefghij" becomes "abcd****ij".
        if (!isNullOrEmpty(word) && word.length() > 6) {
            StringBuffer sbf = new StringBuffer(word);
            sbf.replace(word.length() - 6, word.length() - 2, "****");
            word = sbf.toString();
        } else if (!isNullOrEmpty(word) && word.length() <= 6 && word.length() > 2) {
            String tmp = "";
            for (int i = 0; i < word.length() - 2; i++) {
                tmp += "*";
            }
            StringBuffer sbf = new StringBuffer(word);
            sbf.replace(1, word.length() - 1, tmp);
            word = sbf.toString();
        }
        return word;
    }

    public static String maskAfterThree(String word){
        // Null or empty input falls through to return null.
        if(!(TextUtils.isEmpty(word))){
            if(word.length()>0 && word.length()<=3){
                return  word;
            }
            else if(word.length()>3 && word.length()<=7){
                String temp = word.substring(0, 3);
                switch (word.length()){
                    case 4:
                        return temp+"*";
                    case 5:
                        return temp+"**";
                    case 6:
                        return temp+"***";
                    case 7:
                        return temp+"****";

                }
            }else if(word.length()>7){
                // Longer input keeps three characters, adds four stars and resumes at index 7, so
                // "abcdefghij" becomes "abc****hij".
                return (word.substring(0, 3))+"****"+(word.substring(7, word.length()));
            }
        }
        return null;
    }

    /**
     * 掩码处理姓名
     */
    public static String maskName(String word) {
        // Keeps the first and last characters and stars the middle, so "abcd" becomes "a**d"; two
        // characters become "a*", and one stays unchanged.
        if (!isNullOrEmpty(word) && word.length() > 2) {
            String tmp = "";
            for (int i = 0; i < word.length() - 2	; i++) {
                tmp += "*";
            }
            StringBuffer sbf = new StringBuffer(word);
            sbf.replace(1, word.length() - 1, tmp);
            word = sbf.toString();
        } else if (!isNullOrEmpty(word) && word.length() == 2) {
            StringBuffer sbf = new StringBuffer(word);
            sbf.replace(1, 2, "*");
            word = sbf.toString();
        }
        return word;
    }

    public static String maskAfterFour(String word){
        if(!(TextUtils.isEmpty(word))){
            if(word.length()>0 && word.length()<=4){
                return  word;
            }
            else if(word.length()>4 && word.length()<=7){
                String temp = word.substring(0, 4);
                switch (word.length()){
                    case 4:
                        return temp+"*";
                    case 5:
                        return temp+"*";
                    case 6:
                        return temp+"**";
                    case 7:
                        return temp+"***";

                }
            }else if(word.length()>7){
                // Longer input keeps four characters, adds four stars and resumes at index 8, so
                // "abcdefghij" becomes "abcd****ij"; null or empty input returns null.
                return (word.substring(0, 4))+"****"+(word.substring(8, word.length()));
            }
        }
        return null;
    }

    /**
     * 字符串中的null转为空字符串
     */
    public static String nullToEmpty(String str){
        if(TextUtils.isEmpty(str)){
            str="";
        }
        return str;
    }

    public static String toPlainString2(Double d) {
        // The argument must not be null because it is unboxed; 12.50 gives "12.5" and 1000.0 gives
        // "1000" rather than "1E+3".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
    /**
     * 获取字节长度
     */
    public static int getByteLength(String msg) {
        int len = 0;
        try {
            // GB2312 encodes ASCII as one byte and Chinese as two, and ISO-8859-1 turns each byte
            // into one char, so "a中" gives 3; msg must not be null.
            len = new String(msg.getBytes("GB2312"), "ISO-8859-1").length();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return len;
    }

    public static boolean isNullOrEmpty(String memo) {
        return (null == memo || "".equals(memo));
    }
}
