package panel;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechlauncher3.Launcher;

import java.util.ArrayList;

import themesettings.AppAdapter;

/**
 * Fills the container it is given (the side page, or the dock's all-apps panel) with the list of
 * installed apps: one row per app, a tap starts it.
 */
public final class PanelController {

    public PanelController(RelativeLayout container) {
        Context context = container.getContext();
        RecyclerView appList = new RecyclerView(context);
        appList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        appList.setLayoutManager(new LinearLayoutManager(context));
        appList.setAdapter(new AppAdapter(Launcher.instance.appList, new ArrayList(), 1));
        container.addView(appList);
    }
}
