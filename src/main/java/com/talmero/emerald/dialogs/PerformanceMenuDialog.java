/*
 * Lets the user reorder activity gauge items by dragging and then apply the new order, while a
 * color legend shows performance limits. onCreate reads the items from the arguments and seeds the
 * limits and colors with local defaults. onViewCreated sets up the RecyclerView with an
 * ItemTouchHelper, asks ProductionProgressColorDefProvider for server color definitions and wires
 * the apply button. When the provider reports success, getLegendServerValue fills gaps with
 * defaults, setLegendServerValues copies the result into the fields, and initMachineDisplayView
 * draws them. Apply posts the list that was handed to the adapter on EventBus and then pops the
 * parent back stack.
 */
package com.talmero.emerald.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.KpisAdapter;
import com.talmero.emerald.databinding.MachineDisplayLegendBinding;
import com.talmero.emerald.databinding.PerformanceGraphMenuDialogBinding;
import com.talmero.emerald.event.UpdatePerformanceItemsEvent;
import com.talmero.emerald.models.ActivityGaugeItem;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDef;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;
import com.talmero.emerald.views.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PerformanceMenuDialog extends DialogFragment {
    public static final String TAG = "PerformanceMenuDialog";
    private static final String EXTRA_PERFORMANCE_GRAPH_ITEMS = "EXTRA_PERFORMANCE_GRAPH_ITEMS";
    private PerformanceGraphMenuDialogBinding binding;
    /**
     * Shared with KpisAdapter and posted unchanged on apply; onCreate guarantees it is never null
     * afterwards.
     */
    private ArrayList<ActivityGaugeItem> performanceGraphItems;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Legend state: the limits are whole percentages and the colors are ARGB ints. Defaults come
     * from initMachineDisplayLegendValues, and setLegendServerValues may overwrite them.
     */
    private int highLimit, lowLimit, highColor, mediumColor, lowColor;

    public static PerformanceMenuDialog newInstance(ArrayList<ActivityGaugeItem> gaugeItems) {
        Bundle args = new Bundle();
        PerformanceMenuDialog fragment = new PerformanceMenuDialog();
        args.putParcelableArrayList(EXTRA_PERFORMANCE_GRAPH_ITEMS, gaugeItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey test, together with the null fallback below, gives a non-null empty list
        // even when the fragment was created without newInstance.
        if (getArguments() != null && getArguments().containsKey(EXTRA_PERFORMANCE_GRAPH_ITEMS)) {
            performanceGraphItems = getArguments().getParcelableArrayList(EXTRA_PERFORMANCE_GRAPH_ITEMS);
        }
        if (performanceGraphItems == null) {
            performanceGraphItems = new ArrayList<>();

        }
        // onCreate runs after the fragment is attached, so getContext() is available here for
        // resource lookups.
        initMachineDisplayLegendValues(getContext());
    }

    private void initMachineDisplayLegendValues(Context context) {
        // The defaults of 90 and 40 match the values getLegendServerValue applies for ids 1 and 2
        // when the server sends a zero percentage.
        highLimit = 90;
        lowLimit = 40;
        // These are the same colors getLegendServerValue uses as fallbacks: C5 for high, C7 for
        // medium, red for low.
        highColor = context.getResources().getColor(R.color.C5);
        mediumColor = context.getResources().getColor(R.color.C7);
        lowColor = context.getResources().getColor(R.color.red);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PerformanceGraphMenuDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built before the legend request, so reordering works while the colors are
        // still loading.
        setAdapter(binding.rv, performanceGraphItems, view.getContext());
        getLegendColors();
        binding.apply.setOnClickListener(v -> {
            EventBus.getDefault().post(new UpdatePerformanceItemsEvent(performanceGraphItems));
            // The dialog closes through the parent fragment manager's back stack, not through
            // dismiss().
            getParentFragmentManager().popBackStack();
        });

    }

    private void initMachineDisplayView() {
        MachineDisplayLegendBinding machineDisplayContainer = binding.machineDisplayContainer;
        // Renders labels such as " :90%" and " :40%" from the current field values.
        machineDisplayContainer.DLSPHighLimit.setText(String.format(Locale.getDefault(), " :%d%%", highLimit));
        machineDisplayContainer.DLSPLowLimit.setText(String.format(Locale.getDefault(), " :%d%%", lowLimit));
        machineDisplayContainer.DLSPHighLimitView.setBackgroundColor(highColor);
        machineDisplayContainer.DLSPLowLimitView.setBackgroundColor(lowColor);
        machineDisplayContainer.DLSPMediumView.setBackgroundColor(mediumColor);
    }


    private void setAdapter(RecyclerView recyclerView, ArrayList<ActivityGaugeItem> performanceGraphItems, Context context) {
        // The drag-start lambda reads mItemTouchHelper, which is assigned two lines later. This
        // works because the field is read only when a drag actually begins.
        KpisAdapter adapter = new KpisAdapter(performanceGraphItems, viewHolder -> mItemTouchHelper.startDrag(viewHolder));
        // SimpleItemTouchHelperCallback passes the move gestures detected by ItemTouchHelper on to
        // the adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void getLegendColors() {

        ProductionProgressColorDefProvider.getInstance(new ProductionProgressColorDefProvider.ColorsHelperListener() {
            @Override
            public void getLegendServerValues(ProductionProgressColorDefResponse response, boolean success) {
                // The callback may run after the fragment has been removed; isAdded guards every
                // use of binding and resources below.
                if (isAdded()) {
                    if (success) {
                        // On success the legend is shown and redrawn from server values. On
                        // failure it is hidden, and the fields keep their local defaults.
                        binding.machineDisplayContainer.getRoot().setVisibility(View.VISIBLE);
                        setLegendServerValues(getLegendServerValue(response));
                        initMachineDisplayView();
                    } else {
                        binding.machineDisplayContainer.getRoot().setVisibility(View.GONE);
                    }
                }
            }
        });
    }



    /**
     * Normalizes the response in place and returns it. Example: the server sends only id 1 with pc
     * 75 and no color. Ids 2, 3 and 4 are added. Id 1 keeps 75 and gets C5, id 2 gets 40 and red,
     * and id 3 gets C7. Id 4 matches no case and stays as constructed.
     */
    private ProductionProgressColorDefResponse getLegendServerValue(ProductionProgressColorDefResponse legendServerValue) {
        if(getContext() == null || legendServerValue == null){
            // A missing response, or any response once the context is gone, is replaced by a fresh
            // one so the code below always has an object to work on.
            legendServerValue = new ProductionProgressColorDefResponse(true,0,new ErrorResponse());
        }
        if(legendServerValue.getColorDefs()==null){
            legendServerValue.setColorDefs(new ArrayList<ProductionProgressColorDef>());
        }
            int serverLenghtData = legendServerValue.getColorDefs().size();
            // for showing local default value if data comming from server is less than 3
            if(serverLenghtData<3){
                for(int id = 1; id <= 4; id++){
                    // The id check adds only the ids that are absent and never duplicates one the
                    // server sent.
                    if(!hasColorDefId(legendServerValue.getColorDefs(), id)){
                        legendServerValue.getColorDefs().add(new ProductionProgressColorDef(id));
                    }
                }
            }
            for(ProductionProgressColorDef productionProgressColorDef:legendServerValue.getColorDefs()){
                switch (productionProgressColorDef.getID()){
                    case 1:
                        // getPc() is unboxed for this comparison; a zero percentage counts as
                        // unset and is replaced with the high default.
                        if(productionProgressColorDef.getPc()==0){
                            productionProgressColorDef.setPc(90.0);
                        }
                        if(productionProgressColorDef.getColorID()==null || productionProgressColorDef.getColorID().isEmpty()){
                            // Integer.toHexString keeps every digit of an opaque color: 0xFF112233
                            // becomes "#ff112233", which Color.parseColor reads as #AARRGGBB.
                            productionProgressColorDef.setColorID("#"+Integer.toHexString(getResources().getColor(R.color.C5)));
                        }
                        break;
                    case 2:
                        if(productionProgressColorDef.getPc()==0){
                            productionProgressColorDef.setPc(40.0);
                        }
                        if(productionProgressColorDef.getColorID()==null || productionProgressColorDef.getColorID().isEmpty()){
                            productionProgressColorDef.setColorID("#"+Integer.toHexString(getResources().getColor(R.color.red)));
                        }
                        break;
                    // Id 3, the medium band, gets only a color default; it has no percentage.
                    case 3:
                        if(productionProgressColorDef.getColorID()==null || productionProgressColorDef.getColorID().isEmpty()){
                            productionProgressColorDef.setColorID("#"+Integer.toHexString(getResources().getColor(R.color.C7)));
                        }
                        break;
                }
            }
        return legendServerValue;
    }
    /**
     * Linear scan that returns true at the first definition with the given id.
     */
    private static boolean hasColorDefId(List<ProductionProgressColorDef> colorDefs, int id) {
        for (ProductionProgressColorDef colorDef : colorDefs) {
            if (colorDef.getID() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the definitions into the fields: id 1 sets the high limit and color, id 2 the low
     * limit and color, id 3 the medium color, and other ids are ignored. A zero pc or a blank
     * color leaves the current field value. intValue truncates, so 87.6 becomes 87.
     */
    private void setLegendServerValues(ProductionProgressColorDefResponse legendServerValue){
        if(legendServerValue!=null && legendServerValue.getColorDefs()!=null){
            for(ProductionProgressColorDef productionProgressColorDef: legendServerValue.getColorDefs()){
                switch (productionProgressColorDef.getID()){
                    case 3:
                        if(productionProgressColorDef.getColorID()!=null && !productionProgressColorDef.getColorID().isEmpty()){
                            // Color.parseColor throws IllegalArgumentException for a color string
                            // it cannot parse.
                            mediumColor = Color.parseColor(productionProgressColorDef.getColorID());
                        }
                        break;
                    case 2:
                        if(productionProgressColorDef.getPc()!=0){
                            lowLimit = productionProgressColorDef.getPc().intValue();
                        }
                        if(productionProgressColorDef.getColorID()!=null && !productionProgressColorDef.getColorID().isEmpty()){
                            lowColor = Color.parseColor(productionProgressColorDef.getColorID());
                        }
                        break;
                    case 1:
                        if(productionProgressColorDef.getPc()!=0){
                            highLimit = productionProgressColorDef.getPc().intValue();
                        }
                        if(productionProgressColorDef.getColorID()!=null && !productionProgressColorDef.getColorID().isEmpty()){
                            highColor = Color.parseColor(productionProgressColorDef.getColorID());
                        }
                        break;
                }
            }
        }
    }
}
