/*
 * Shows the shift details for an insight. It reads the request and the insight item from the
 * intent, fetches the answer through `RequestsManager`, and lists its sum rows. Tapping a sum row
 * switches to a detail view of the body rows that share the tapped machine, product or worker ID,
 * picked by the request's insight argument; back returns to the sums. Column visibility comes from
 * defaults or stored flags, is stored after each load, and can be changed in
 * `FilterShiftDetailsDialog`, whose apply callback stores the flags and rebuilds the sum view.
 * `isSumView` records which view is showing.
 */
package com.talmero.emerald.fragments.insights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.InsightsAnswerRequest;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GetCompleteShiftDetailsActivity extends AppCompatActivity implements FilterShiftDetailsDialog.OnApplyClickListener {

    private static final String REQUEST_NAME = "GetCompleteShiftDetails";
    private static final String INSIGHT_REQUEST_KEY = "INSIGHT_REQUEST_KEY";
    private static final String INSIGHT_ITEM_KEY = "INSIGHT_ITEM_KEY";

    private InsightsItem mInsightItem;
    private InsightsAnswerRequest mRequest;
    private RecyclerView recyclerView;
    private CompleteShiftDetailsAdapter mAdapter;
    private ResultInsightsResponse response;
    private View mProgress;
    private TextView mTitle;
    private FilterShiftDetailsDialog filterShiftDetailsDialog;

    /**
     * True while sum rows are shown and false after a sum row was tapped; back and apply branch on
     * it.
     */
    private boolean isSumView = true;
    /**
     * Runs the delayed detail load; its pending callbacks are removed when leaving the detail
     * view, so a late load cannot add detail rows to the sum list.
     */
    private final Handler mHandler = new Handler();

    /**
     * Both objects travel as parcelable extras under the keys that `onCreate` reads back.
     */
    public static void startGetCompleteShiftDetailsActivity(Activity activity, InsightsAnswerRequest request, InsightsItem insightItem) {
        Intent intent = new Intent(activity, GetCompleteShiftDetailsActivity.class);
        intent.putExtra(INSIGHT_REQUEST_KEY, request);
        intent.putExtra(INSIGHT_ITEM_KEY, insightItem);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_complete_shift_details);

        initViews();

        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(INSIGHT_REQUEST_KEY) &&
                getIntent().getExtras().containsKey(INSIGHT_ITEM_KEY)) {

            mRequest = getIntent().getExtras().getParcelable(INSIGHT_REQUEST_KEY);
            mInsightItem = getIntent().getExtras().getParcelable(INSIGHT_ITEM_KEY);
        }
        // Without both extras nothing is fetched and no adapter is set.
        if (mRequest != null && mInsightItem != null)
            getCompleteShiftDetailsAnswer();
    }


    private void initViews() {

        mProgress = findViewById(R.id.AGCSD_progress);

        mTitle = findViewById(R.id.AGCSD_title);

        recyclerView = findViewById(R.id.AGCSD_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTitle.setText("Sum for all");

        findViewById(R.id.AGCSD_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        findViewById(R.id.AGCSD_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only after a response with a translation list has arrived, and
                // it edits that list in place.
                if (response != null && response.getResponseDictionary() != null
                        && response.getResponseDictionary().getTranslate() != null) {

                    // Kept in a field so that `onApply` can dismiss it.
                    filterShiftDetailsDialog = FilterShiftDetailsDialog.newInstance(response.getResponseDictionary().getTranslate(),
                            Integer.valueOf(mRequest.getmInsightArg()), GetCompleteShiftDetailsActivity.this);

                    filterShiftDetailsDialog.show(getSupportFragmentManager(), null);
                }
            }
        });

    }

    private void getCompleteShiftDetailsAnswer() {
        mProgress.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

        RequestsManager.getInstance().getInsightsAnswer(mRequest, REQUEST_NAME, new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
            @Override
            public void onRequestSucceed(ResultInsightsResponse result) {
                // A result without sum rows changes nothing, and the progress view stays visible.
                if (result != null && result.getResponseDictionary() != null &&
                        result.getResponseDictionary().getSum() != null) {

                    mProgress.setVisibility(View.GONE);

                    initData(result);


                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                // On failure the progress view is hidden and nothing else changes.
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Defaults apply only when no flags were ever stored; otherwise each column takes its stored
     * flag, and a column missing from storage is hidden. The result is then stored, so the next
     * load takes the stored branch; e.g. a column new in a later response starts hidden.
     */
    private void initData(ResultInsightsResponse result) {


        response = result;

        ArrayList<TranslateItem> allItems = response.getResponseDictionary().getTranslate();

        for (TranslateItem item : allItems)
            if (PersistenceManager.getInstance().getCompleteShiftDetailsFilterPreferences() == null)
                item.setVisible(CompleteShiftDetailsUtils.isViableByDefault(item.getColumnName(),
                        Integer.valueOf(mRequest.getmInsightArg())));
            else item.setVisible(CompleteShiftDetailsUtils.isViableByPersistence(item.getColumnName()));

        PersistenceManager.getInstance().setCompleteShiftDetailsFilterPreferences(response.getResponseDictionary().getTranslate());

        mAdapter = new CompleteShiftDetailsAdapter(response.getResponseDictionary().getSum(),
                response.getResponseDictionary().getTranslate(), this, Integer.valueOf(mRequest.getmInsightArg()),
                new CompleteShiftDetailsAdapter.CompleteShiftDetailsAdapterListener() {
                    @Override
                    public void onClickMoreDetails(final int id) {
                        // Set before the delayed load, so a back press during the 500 ms wait
                        // already takes the detail branch and cancels the pending runnable.
                        isSumView = false;
                        mAdapter.clear();
                        mProgress.setVisibility(View.VISIBLE);
                        // After 500 ms with the progress view showing, the cached body rows are
                        // filtered; no new request is made.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgress.setVisibility(View.GONE);
                                // A group matching no case leaves the list empty and the title
                                // unchanged.
                                switch (Integer.valueOf(mRequest.getmInsightArg())) {
                                    case CompleteShiftDetailsUtils.MACHINE_GROUP:
                                        // `isSumView` is false here, so detail rows get no tap
                                        // listener and no more-details view.
                                        mAdapter.setData(getItemsByMachine(id), isSumView);
                                        mTitle.setText("Group by Machine");
                                        break;
                                    case CompleteShiftDetailsUtils.PRODUCT_GROUP:
                                        mAdapter.setData(getItemsByProduct(id), isSumView);
                                        mTitle.setText("Group by Product");
                                        break;
                                    case CompleteShiftDetailsUtils.WORKER_GROUP:
                                        mAdapter.setData(getItemsByWorker(id), isSumView);
                                        mTitle.setText("Group by Worker");
                                        break;
                                }
                            }
                        }, 500);

                    }
                });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Scans every body row and keeps those with the tapped machine ID; the result is empty when
     * none match.
     */
    private ArrayList<BodyItem> getItemsByMachine(int id) {
        ArrayList<BodyItem> array = new ArrayList<>();
        for (BodyItem item : response.getResponseDictionary().getBody())
            if (item.getMachineID() == id)
                array.add(item);
        return array;
    }

    /**
     * Same scan as `getItemsByMachine`, matching on worker ID.
     */
    private ArrayList<BodyItem> getItemsByWorker(int id) {
        ArrayList<BodyItem> array = new ArrayList<>();
        for (BodyItem item : response.getResponseDictionary().getBody())
            if (item.getWorkerID() == id)
                array.add(item);
        return array;
    }

    /**
     * Same scan as `getItemsByMachine`, matching on product ID.
     */
    private ArrayList<BodyItem> getItemsByProduct(int id) {
        ArrayList<BodyItem> array = new ArrayList<>();
        for (BodyItem item : response.getResponseDictionary().getBody())
            if (item.getProductID() == id)
                array.add(item);
        return array;
    }

  public String loadJSONFromAsset() {
    String json = null;
    try {
      InputStream is = this.getAssets().open("test.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }


    @Override
    public void onBackPressed() {
        // In the detail view, back returns to the sums instead of leaving: the pending load is
        // cancelled, the list is cleared and the sums are added again with taps enabled.
        if (isSumView)
            super.onBackPressed();
        else {
            isSumView = true;
            mHandler.removeCallbacksAndMessages(null);
            mProgress.setVisibility(View.GONE);
            mTitle.setText("Sum for All");
            mAdapter.clear();
            mAdapter.setData(response.getResponseDictionary().getSum(), isSumView);
        }
    }

    @Override
    public void onApply() {
        filterShiftDetailsDialog.dismiss();

        // Stores the flags that the dialog changed in place on the shared translation list.
        PersistenceManager.getInstance().setCompleteShiftDetailsFilterPreferences(response.getResponseDictionary().getTranslate());
        // The list is cleared and the sums are added again so that every row is rebuilt with the
        // new visibility; a detail view is first turned back into the sum view.
        mAdapter.clear();
        if (!isSumView) {
            isSumView = true;
            mHandler.removeCallbacksAndMessages(null);
            mProgress.setVisibility(View.GONE);
            mTitle.setText("Sum for All");
        }
        mAdapter.setData(response.getResponseDictionary().getSum(), isSumView);
        mAdapter.notifyDataSetChanged();
    }
}
