/*
 * Answers each list widget's adapter request with a new ViewsFactory built from the application
 * context.
 */
package ir.zalnetia.air_quality.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ViewsFactory(getApplicationContext(), intent));
    }
}
