// Stand-in for the Luban image compressor (not served by the registry): names the output file of a
// source (given as its uri text).
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
