// Stand-in for the MagicWindow deep-link SDK: what a registered route runs.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> paramMap, Uri targetUri, Context context);
}
