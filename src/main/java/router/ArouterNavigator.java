package router;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.geecloud.vn.commonres.base.BaseApplicationFramework;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a route's page. @Route is not kept at run time, so the routes of this app's activities are
 * listed here; a route of a page this app does not hold goes out as a VIEW intent for
 * "router://host" + path.
 */
public class ArouterNavigator {
    private static final ArouterNavigator INSTANCE = new ArouterNavigator();
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/loan/PostponeActivity", "com.fenvirex.dompet.loan.ui.PostponeActivity");
    }

    public static ArouterNavigator getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        public void navigation() {
            navigation(null);
        }

        public void navigation(Context context) {
            Context from = context == null ? BaseApplicationFramework.getInstance() : context;
            Intent intent;
            String activity = ROUTES.get(path);
            if (activity != null) {
                intent = new Intent().setComponent(new ComponentName(from, activity));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("router://host" + path));
            }
            if (context == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                from.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("ArouterNavigator", "no page for route " + path);
            }
        }
    }
}
