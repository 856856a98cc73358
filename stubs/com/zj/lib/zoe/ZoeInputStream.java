// Stand-in for the asset-decoding stream of com.zj.lib.zoe (not served). It decodes nothing and
// passes the bytes through, so plain image assets read as they are.
package com.zj.lib.zoe;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ZoeInputStream extends FilterInputStream {
    public ZoeInputStream(InputStream in) {
        super(in);
    }
}
