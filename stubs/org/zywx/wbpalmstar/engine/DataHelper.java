// Stand-in of the AppCan engine's DataHelper: the Gson the plug-ins read and write JSON with.
package org.zywx.wbpalmstar.engine;

import com.google.gson.Gson;

public class DataHelper {

    public static final Gson gson = new Gson();
}
