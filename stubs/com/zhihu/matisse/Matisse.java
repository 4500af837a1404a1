// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the image picker
// started for a result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks images through the system's picker (ACTION_GET_CONTENT of openable images), started for
 * a result by the activity; obtainResult reads the picked Uris from that result.
 */
public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The Uris picked, in order: several from the result's clip data, else its one Uri.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads its own activity's list extra; the system picker answers with clip data or
        // one Uri instead.
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }
}
