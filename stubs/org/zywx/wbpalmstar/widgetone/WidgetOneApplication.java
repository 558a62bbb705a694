// Stand-in of the AppCan engine's Application class, which loads the plug-ins at start-up.
package org.zywx.wbpalmstar.widgetone;

import android.app.Application;

public class WidgetOneApplication extends Application {
}
