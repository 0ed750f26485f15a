package com.galvimex.andsantos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.widget.TextView;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andpush.PushAlert;
import com.galvimex.andpush.workers.GetNotificationDetailGSM;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the notification's screen shows the alert, then its details from the alerts API. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Rule
    public final Feed feed = new Feed();

    /** Stands in for DataService until it compiles: the same dispatch for the details. */
    public static class DetailService extends WorkerService {
        @Override
        protected void c(Intent intent) {
            try {
                b(intent, new GetNotificationDetailGSM(this));
            } catch (final RuntimeException e) {
                b(intent);
            } catch (final Exception e) {
                a(intent);
            }
        }
    }

    @Test
    public void showsTheAlertThenItsDetails() throws Exception {
        ServiceInfo info = new ServiceInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.name = DetailService.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateService(info);
        feed.put("www.stats-feed.example/gsmsocceralertes/getnotificationdetail/com.galvimex.andsantos/12.ijson",
                "{\"text\":\"Kick-off at <b>16:00</b>\"}");
        Intent intent = new Intent().putExtra(NotificationActivity.EXTRA_ALERT,
                new PushAlert(new JSONObject("{\"id\":\"12\",\"type\":\"msg\",\"message\":\"Match day\"}")));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.text);
        assertEquals("Match day", text.getText().toString());
        AppHost.settle();

        assertEquals("Kick-off at 16:00", text.getText().toString());
    }
}
