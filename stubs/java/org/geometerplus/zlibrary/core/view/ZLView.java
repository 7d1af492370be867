// Stand-in for the FBReader fork's ZLView: only its page positions are used.
package org.geometerplus.zlibrary.core.view;

public abstract class ZLView {
    public enum PageIndex {
        previous, current, next
    }
}
