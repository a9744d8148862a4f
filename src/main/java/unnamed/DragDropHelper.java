/*
 * Turns a drop event into a content-receive call. Both methods first request drag-and-drop
 * permissions for the event. They then wrap the event's ClipData with flag value 3 in a builder
 * chosen by SDK level: MetricsCollector on 31 and later, LegacyClipBuilder below that. The built
 * payload goes to Caches.receiveContent. The text variant also moves the cursor to the drop point
 * first, and both return true once delivery returns.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {
    public static boolean handleDropOnText(DragEvent dragEvent, TextView textView, Activity activity) {
        ClipBuilder metricsCollector;
        int offsetForPosition;
        activity.requestDragAndDropPermissions(dragEvent);
        // Converts the drop coordinates to a character offset, and the selection is collapsed
        // there before the content is delivered.
        offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
        // The batch edit groups the selection change with the delivery, and the finally block ends
        // it even if delivery throws.
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = dragEvent.getClipData();
            if (Build.VERSION.SDK_INT >= 31) {
                metricsCollector = new MetricsCollector(clipData, 3);
            } else {
                LegacyClipBuilder legacyClipBuilder = new LegacyClipBuilder();
                legacyClipBuilder.clipData = clipData;
                legacyClipBuilder.flags = 3;
                metricsCollector = legacyClipBuilder;
            }
            Caches.receiveContent(textView, metricsCollector.build());
        } finally {
            textView.endBatchEdit();
        }
        return true;
    }

    public static boolean handleDrop(DragEvent dragEvent, View view, Activity activity) {
        ClipBuilder metricsCollector;
        activity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        if (Build.VERSION.SDK_INT >= 31) {
            metricsCollector = new MetricsCollector(clipData, 3);
        } else {
            LegacyClipBuilder legacyClipBuilder = new LegacyClipBuilder();
            legacyClipBuilder.clipData = clipData;
            legacyClipBuilder.flags = 3;
            metricsCollector = legacyClipBuilder;
        }
        Caches.receiveContent(view, metricsCollector.build());
        return true;
    }
}
