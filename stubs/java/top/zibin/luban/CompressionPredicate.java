// Stand-in for Luban (top.zibin.luban, not served): the image compressor the app calls.
package top.zibin.luban;

/** Which paths get compressed; the others are handed back as they are. */
public interface CompressionPredicate {
    boolean apply(String path);
}
