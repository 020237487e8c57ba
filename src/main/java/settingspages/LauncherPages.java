package settingspages;

import java.util.ArrayList;

/**
 * Owner of the pages of settings screens 1 and 2; each new adapter refills the list.
 */
public final class LauncherPages {
    public final ArrayList pages = new ArrayList();
}
