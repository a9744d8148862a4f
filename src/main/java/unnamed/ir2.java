package unnamed;

import android.view.MenuItem;
import android.view.Window;

public final class ir2 implements gr2, me1 {
    public final jr2 l;

    public ir2(jr2 host) {
        this.l = host;
    }

    @Override
    public void B(oe1 menu) {
        jr2 host = this.l;

        // 108 is the support action bar panel feature id
        if (host.g.a.o()) {
            host.h.onPanelClosed(108, menu);
        } else if (host.h.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            host.h.onMenuOpened(108, menu);
        }
    }

    @Override
    public boolean m(oe1 menu, MenuItem item) {
        return false;
    }
}
