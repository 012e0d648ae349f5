/*
 * Opens the system package installer for a file path given at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.bdgame.sdk.core.AlipayInstaller;

/**
 * Hands the payer package file to the system installer.
 */
public class InstallConfirmListener implements DialogInterface.OnClickListener {
    private final AlipayInstaller installer;
    private final String filePath;
    private final Context context;

    public InstallConfirmListener(AlipayInstaller installer, String filePath, Context context) {
        this.installer = installer;
        this.filePath = filePath;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The file permissions are changed before the installer activity starts.
        installer.setFilePermissions("777", filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // NEW_TASK lets the context start an activity even when it is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
