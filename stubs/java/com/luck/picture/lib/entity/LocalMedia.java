// Stand-in for PictureSelector (not served by the registry): one picked file — its source (uri
// text), its real path, the app-private copy and the compressed file (null until compressed).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String sandboxPath;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
