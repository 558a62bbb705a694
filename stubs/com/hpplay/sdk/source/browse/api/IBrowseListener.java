// Stand-in of the Lebo casting SDK: receivers found while browsing (1), or -1 when not authorised.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
