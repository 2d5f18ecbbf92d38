// Stand-in for the Luban image compressor (not served by the registry): decides whether a source
// (given as its uri text) is compressed; a rejected source is passed through unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
