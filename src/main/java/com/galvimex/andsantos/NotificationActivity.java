/*
 * Shows the text of a push alert passed in by the notification intent, rendered as HTML. It then
 * requests the alert's details through NetcoDataActivity. When that request succeeds with a
 * non-empty "result" string, the result replaces the text; errors leave the first text in place.
 */
package com.galvimex.andsantos;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvimex.andpush.PushAlert;
import com.galvimex.andsantos.abstracts.NetcoDataActivity;
import com.galvimex.andsantos.data.RequestType;

public class NotificationActivity extends NetcoDataActivity {
    public static final String EXTRA_ALERT = "alert";

    @Override
    public void onCreate(Bundle savedInstanceState_p) {
        super.onCreate(savedInstanceState_p);
        setContentView(R.layout.layout_notification);
        // Null when the activity is started without the extra; the details request below is still
        // sent, with a null "ALERT" entry.
        PushAlert pushAlert = getIntent().getParcelableExtra(EXTRA_ALERT);
        if (null != pushAlert) {
            setText(pushAlert.message);
        }
        Bundle extras = new Bundle();
        extras.putParcelable("ALERT", pushAlert);
        this.loadRequest(RequestType.GET_NOTIFICATION_DETAILS, extras);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle params) {
        switch (requestType) {
            case GET_NOTIFICATION_DETAILS:
                String result = params.getString("result");
                if (!(TextUtils.isEmpty(result))) {
                    setText(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle params) {
    }

    /**
     * Any exception while finding the view or parsing the HTML is caught, leaving whatever text
     * was shown before.
     */
    private void setText(String text_p) {
        try {
            ((TextView) findViewById(R.id.text)).setText(Html.fromHtml(text_p));
        } catch (Exception ex) {
        }
    }
}
