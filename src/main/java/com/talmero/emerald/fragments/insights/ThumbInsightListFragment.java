/*
 * Shows a horizontal row of dashboard template thumbnails and, when one is tapped, fetches that
 * template's structure and hands it to the parent fragment. onViewCreated reads the arguments set
 * by newInstance, seeds the local templates, then requests server thumbnails with a dashboard type
 * chosen from the department id. The request callbacks append to the shared templates list, mark
 * the preselected thumbnail, build the adapter and report through the listener whether anything
 * can be shown. A tap gives an adapter position that indexes the same list, and loading callbacks
 * bracket the structure request that follows.
 */
package com.talmero.emerald.fragments.insights;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.ThumbsAdapter;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.StructureThumbnailsResponse;
import com.talmero.emerald.server.responses.TemplateData;

import java.util.ArrayList;

public class ThumbInsightListFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back by getArgumentsData; both sides must use
     * the same constants.
     */
    private static final String EXTRA_IS_ALWAYS_VISIBLE_STATE = "EXTRA_IS_ALWAYS_VISIBLE_STATE";
    private static final String EXTRA_SELECTED_ID = "EXTRA_SELECTED_ID";
    private static final String EXTRA_SELECTED_DEPARTMENT_ID = "EXTRA_SELECTED_DEPARTMENT_ID";
    /**
     * Dashboard type codes sent with the thumbnail request: the factory code is used when the
     * department id is 0, and the department code for any other id.
     */
    private static final int DASHBOARD_TYPE_FACTORY = 1;
    private static final int DASHBOARD_TYPE_DEPARTMENT = 3;

    private ThumbInsightListFragmentListener mListener;
    /**
     * Shared list: initTemplates seeds it, the thumbnail callback appends to it, the adapter
     * receives it and a tap position indexes into it, so its order must match what the adapter
     * shows.
     */
    private ArrayList<TemplateData> templates = new ArrayList<>();
    private RecyclerView mTumbsRecycler;
    private View progress;
    private boolean isAlwaysVisibleState;
    private int selectedId;
    /**
     * Keeps this initial value when the arguments lack the department key; 0 selects the factory
     * path in initTemplates and onViewCreated.
     */
    private int mDepartmentId = DASHBOARD_TYPE_DEPARTMENT;

    /**
     * Packs the three values into the fragment arguments, which are read only after the view is
     * created.
     */
    public static Fragment newInstance(boolean isAlwaysVisibleState, int selectedId, int mDepartmentId) {
        Fragment fragment = new ThumbInsightListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_ALWAYS_VISIBLE_STATE, isAlwaysVisibleState);
        bundle.putInt(EXTRA_SELECTED_ID, selectedId);
        bundle.putInt(EXTRA_SELECTED_DEPARTMENT_ID, mDepartmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ThumbInsightListFragmentListener) {
            mListener = (ThumbInsightListFragmentListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ThumbInsightListFragmentListener");
        }
    }

    /**
     * Each field is overwritten only when its key is present, so missing keys or null arguments
     * leave the field defaults in place.
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_IS_ALWAYS_VISIBLE_STATE)) {
                isAlwaysVisibleState = getArguments().getBoolean(EXTRA_IS_ALWAYS_VISIBLE_STATE);
            }
            if (getArguments().containsKey(EXTRA_SELECTED_ID)) {
                selectedId = getArguments().getInt(EXTRA_SELECTED_ID);
            }
            if (getArguments().containsKey(EXTRA_SELECTED_DEPARTMENT_ID)) {
                mDepartmentId = getArguments().getInt(EXTRA_SELECTED_DEPARTMENT_ID);
            }
        }
    }

    /**
     * For a department, two local templates are put at the head of the list before any server
     * templates. They stay visible even if the thumbnail request fails. For the factory (id 0) the
     * list starts empty. A new view starts the list afresh.
     */
    private void initTemplates() {
        templates.clear();
        if (mDepartmentId != 0) {
            TemplateData departmentAnalysisTemplate = TemplateData.getDepartmentAnalysisTemplate();
            departmentAnalysisTemplate.seteName(getString(R.string.department_analysis));
            departmentAnalysisTemplate.setlName(getString(R.string.department_analysis));
            templates.add(departmentAnalysisTemplate);

            TemplateData availabilityAnalysisTemplate = TemplateData.getAvailabilityAnalysisTemplate();
            availabilityAnalysisTemplate.seteName(getString(R.string.availability_analysis));
            availabilityAnalysisTemplate.setlName(getString(R.string.availability_analysis));
            templates.add(availabilityAnalysisTemplate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thumb_insight_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first, because initTemplates and the type choice below both
        // depend on mDepartmentId.
        getArgumentsData();
        initTemplates();
        mTumbsRecycler = view.findViewById(R.id.FTIL_rv);
        progress = view.findViewById(R.id.FTIL_progress);
        // Example: a department id of 0 sends dashboard type 1, and an id of 12 sends type 3; the
        // id itself is sent as well.
        if (mDepartmentId == 0) {
            getStructureThumbnails(DASHBOARD_TYPE_FACTORY);
        } else {
            getStructureThumbnails(DASHBOARD_TYPE_DEPARTMENT);
        }
    }

    /**
     * On failure the list is still shown when the department path put local templates in it; on
     * the factory path the list is empty, so the listener gets false and the progress view is left
     * as it is.
     */
    private void getStructureThumbnails(int dashboardType) {
        RequestsManager.getInstance().getStructureThumbnails(dashboardType, mDepartmentId, new RequestsManager.OnRequestManagerResponseListener<StructureThumbnailsResponse>() {
            @Override
            public void onRequestSucceed(StructureThumbnailsResponse response) {
                // Null server data leaves only the local templates, and this is still reported as
                // success even when the list is empty.
                if (response.getTemplateData() != null) {
                    templates.addAll(response.getTemplateData());
                }
                setSelectedThumb(templates);
                setThumbsRecycler();
                mListener.onSuccessToShow(true);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                if (templates != null && templates.size() > 0) {
                    setSelectedThumb(templates);
                    setThumbsRecycler();
                    mListener.onSuccessToShow(true);
                } else {
                    mListener.onSuccessToShow(false);
                }
            }
        });
    }

    /**
     * Marks only the first template whose id equals selectedId; when none match, nothing is
     * marked.
     */
    private void setSelectedThumb(ArrayList<TemplateData> templates) {
        for (TemplateData templateData : templates) {
            if (selectedId == templateData.getId()) {
                templateData.setShown(true);
                break;
            }
        }
    }

    /**
     * Runs after either request outcome; it swaps the progress view for the list and sets a new
     * horizontal layout manager and adapter, whose click callback passes the tapped position.
     */
    private void setThumbsRecycler() {
        mTumbsRecycler.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        mTumbsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ThumbsAdapter customR1Adapter = new ThumbsAdapter(templates, isAlwaysVisibleState, this::getThumbStructureById);
        mTumbsRecycler.setAdapter(customR1Adapter);
    }

    /**
     * Loading is reported true before the request and false after it in both outcomes. A reply
     * without template data falls back to a locally built structure only for ids 754 and 759; any
     * other id opens nothing.
     */
    private void getThumbStructureById(int position) {
        mListener.onLoadingToOpenPage(true);
        RequestsManager.getInstance().getDashboardTemplateStructureByID(templates.get(position).getId(), new RequestsManager.OnRequestManagerResponseListener<StructureThumbnailsResponse>() {
            @Override
            public void onRequestSucceed(StructureThumbnailsResponse response) {
                // A non-null but empty template list passes this check, but getInsightsFromThumb
                // then forwards nothing.
                if (response != null && response.getTemplateData() != null) {
                    getInsightsFromThumb(response);
                } else if (templates != null && templates.get(position).getId() == 754) {
                    getInsightsFromThumb(TemplateData.getDepartmentAnalysisStructure());
                } else if (templates != null && templates.get(position).getId() == 759) {
                    getInsightsFromThumb(TemplateData.getAvailabilityAnalysisStructure());
                }
                mListener.onLoadingToOpenPage(false);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                mListener.onLoadingToOpenPage(false);
                // The callback can arrive after the fragment is detached, when getContext()
                // returns null; both the toast and getString need a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only the first template of the reply is forwarded; a null or empty list forwards nothing.
     */
    private void getInsightsFromThumb(StructureThumbnailsResponse response) {
        if (response.getTemplateData() != null && response.getTemplateData().size() > 0) {
            TemplateData clickedTemplate = response.getTemplateData().get(0);
            mListener.onGetInsightsByStructure(clickedTemplate);
        }
    }

    /**
     * Callbacks to the parent: whether the thumbnail list has anything to show, a loading flag
     * around each structure request, and the template taken from a structure reply.
     */
    public interface ThumbInsightListFragmentListener {
        void onSuccessToShow(boolean isShown);

        void onLoadingToOpenPage(boolean isLoadingForCroutonVisibility);

        void onGetInsightsByStructure(TemplateData structure);
    }
}
