/*
 * Opens the system gallery picker when the storage write permission is held; otherwise it shows
 * the SDK's permission dialog and returns without picking.
 */
package app.voice.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.xlx.speech.dialog.PermissionDialog;

public class ImagePicker {
    public static void openImagePicker(Activity activity) {
        if (!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialog.create(activity).show();
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image returns through the activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
