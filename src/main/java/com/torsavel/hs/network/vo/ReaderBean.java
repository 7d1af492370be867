/*
 * Read-only holder of a Share plus follow and send flags; with no setters, the fields stay null or
 * false unless set reflectively.
 */
package com.torsavel.hs.network.vo;

import com.torsavel.hs.network.parser.Share;

public class ReaderBean {
    private Share share;
    private boolean follow;
    private boolean send;

    public Share getShare() {
        return share;
    }

    public boolean getFollow() {
        return follow;
    }

    public boolean getSend() {
        return send;
    }
}
