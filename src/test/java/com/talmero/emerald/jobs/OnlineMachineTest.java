/*
 * Exercises the live machine screen opened from a site's Online tab against the stub factory
 * server. It covers header and job data, activating a pending job, finishing a setup, the
 * full-screen parameter graph, and uploading a gallery picture as the product image. Each test
 * opens a machine with openMachine and waits on views or on the server's recorded calls with
 * StandIn.idleUntil. It then checks the request bodies the server received. The text helper
 * returns null for a missing or non-text view, so it can be compared inside polling lambdas
 * without throwing.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.github.mikephil.charting.charts.LineChart;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.GraphActivity;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.StandIn;
import com.talmero.emerald.utils.Consts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live machine (Online → machine), its pending jobs and finish setup.
 */
public class OnlineMachineTest extends OnlineBaseTest {

    @Test
    public void liveMachine() {
        openMachine("INJ-01");

        // openMachine only waits for the name in the header, so the job line gets a wait of its
        // own.
        StandIn.idleUntil(() -> texts().contains("ERP job ID: J-5101"), 5000);
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("INJ-01", "ERP job ID: J-5101", "Mold temperature")));
        // Opening the machine must have asked the server for its open calls and notification
        // history at least once each.
        assertTrue(mServer.calls("GetOpenCallsAnd24Hours").size() > 0);
        assertTrue(mServer.calls("GetNotificationHistory").size() > 0);
    }

    @Test
    public void pendingJobActivates() {
        openMachine("INJ-01");
        // Comparing with "2".equals keeps polling, instead of failing, while text() still returns
        // null.
        StandIn.idleUntil(() -> "2".equals(text(R.id.pending_jobs_txt)), 5000);
        assertEquals("2", text(R.id.pending_jobs_txt));

        StandIn.tap(mActivity, R.id.pending_jobs_btn);
        StandIn.idleUntil(() -> texts().contains("J-5111"), 5000);
        // find returns the innermost view carrying the text; climbing parents reaches the row that
        // holds the click listener.
        View job = find("J-5111");
        while (!job.hasOnClickListeners()) {
            job = (View) job.getParent();
        }
        job.performClick();
        StandIn.idleFor(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.activate_btn).performClick();

        // Exactly one activation must reach the server, and its body must carry 5111, the number
        // in the tapped job J-5111.
        assertTrue(StandIn.idleUntil(() -> mServer.calls("ActivateJobForMachine").size() == 1, 10000));
        assertTrue(mServer.calls("ActivateJobForMachine").get(0).body.contains("5111"));
        // the machine is in setup now: the header shows the mode, the setup has no actual time yet
        assertTrue(StandIn.idleUntil(() -> "Setup".equals(text(R.id.FSMV_product_name)), 10000));
        assertTrue(StandIn.idleUntil(() -> "00:00".equals(text(R.id.setup_mode_time_tv)), 10000));
    }

    @Test
    public void finishSetup() {
        openMachine("ASM-03");
        // The tap waits until the finish-setup button is shown, because tapping a hidden button
        // would not reach its listener.
        StandIn.idleUntil(() -> StandIn.shown(mActivity, R.id.finish_setup_btn), 5000);
        StandIn.tap(mActivity, R.id.finish_setup_btn);

        assertTrue(StandIn.idleUntil(() -> mServer.calls("ReportSetupEnd").size() == 1, 10000));
        assertTrue(mServer.calls("ReportSetupEnd").get(0).body.contains("203"));
        // the refreshed header shows the machine's down time, the data's 35 minutes
        assertTrue(StandIn.idleUntil(() -> "00:35:00".equals(text(R.id.FSMV_stop_time)), 10000));
        // in production again: the header shows the product and the job note opens
        assertTrue(StandIn.idleUntil(() -> "Product: Filter housing".equals(text(R.id.FSMV_product_name)), 10000));
        StandIn.tap(mActivity, R.id.FSMV_job_note_lil);
        StandIn.idleFor(200);
        // A non-null DN_note view shows that the tap opened the job note dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.DN_note) != null);
    }

    @Test
    public void parameterGraphOpensFullScreen() {
        openMachine("INJ-01");
        assertTrue(StandIn.idleUntil(() -> find("Cycle time") != null, 10000));
        StandIn.tap(mActivity, R.id.GL_fullscreen);

        // Robolectric records the started intent rather than launching it, so GraphActivity is
        // built by hand from that intent.
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), full.getComponent().getClassName());
        Activity graph = Robolectric.buildActivity(GraphActivity.class, full).setup().get();
        LineChart chart = graph.findViewById(R.id.AG_graph);
        assertTrue(chart.getData().getDataSetCount() > 0);
        // a tapped point shows its time as the data gives it, on the hour or the half hour
        TextView time = graph.findViewById(R.id.AG_time);
        // Taps seven evenly spaced points at mid height, from 1/8 to 7/8 of the width; for
        // example, i = 2 taps at a quarter of the width. After each down-up pair, the time label
        // must read HH:00 or HH:30.
        for (int i = 1; i < 8; i++) {
            float x = chart.getWidth() * i / 8f;
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
            assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:[03]0"));
        }
    }

    @Test
    public void galleryPhotoUploadsAsProductImage() throws Exception {
        // a small picture the gallery app offers
        File picture = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cap_side.png");
        // Writes a 4x3 PNG into the app's external pictures directory and turns it into a content
        // uri through the app's ".provider" FileProvider before the machine opens.
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri picked = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", picture);
        openMachine("INJ-01");

        StandIn.tap(mActivity, R.id.FSMV_photo_lil);
        StandIn.idleFor(200);
        // The photo menu's camera item leads to a dialog whose positive button starts the gallery
        // pick checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.MD_camera_ly).performClick();
        StandIn.idleFor(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(200);
        ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the picked uri as the result's data, as a gallery app would.
        shadowOf(mActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        StandIn.idleFor(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_dialog_send_image_tv).performClick();

        assertTrue(StandIn.idleUntil(() -> mServer.calls("MobileUpload").size() == 1, 10000));
        // The upload is JSON: the name and extension are split from cap_side.png, and the objectID
        // and product relation are checked. The base64 content must decode to exactly the bytes
        // written. The MIME decoder also accepts line breaks inside the encoded string.
        JsonObject upload = JsonParser.parseString(mServer.calls("MobileUpload").get(0).body).getAsJsonObject();
        assertEquals("cap_side", upload.get("FileName").getAsString());
        assertEquals("png", upload.get("FileExt").getAsString());
        assertEquals(901, upload.get("objectID").getAsInt());
        assertEquals(Consts.FILE_OBJECT_RELATION_PRODUCT, upload.get("FileObjectRelation").getAsInt());
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()),
                Base64.getMimeDecoder().decode(upload.get("base64String").getAsString())));
    }

    private String text(int id) {
        View view = mActivity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
