package com.quanevik.videodownloader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A folder that the user chose through the Storage Access Framework; the tag names it in logs
 * and is not kept.
 */
public class StoredDirectoryHelper {
    private final Context context;
    private final Uri treeUri;

    public StoredDirectoryHelper(Context context, Uri treeUri, String tag) {
        this.context = context;
        this.treeUri = treeUri;
    }

    /**
     * True when the app holds write access to the tree and its folder takes new files.
     */
    public boolean canWrite() {
        // The URI grant is checked first, so no query is made without write permission.
        if (context.checkCallingOrSelfUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // URI of the tree's root document, whose flags tell whether it accepts new children.
        Uri folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        try (Cursor cursor = context.getContentResolver().query(folder, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && (cursor.getInt(0) & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0;
        } catch (RuntimeException e) {
            // Any provider error, such as a revoked tree or a missing document, counts as not
            // writable.
            return false;
        }
    }
}
