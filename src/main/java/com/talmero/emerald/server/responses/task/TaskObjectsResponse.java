/*
 * Standard response holding task dictionaries (priorities, levels, statuses, subjects and
 * sub-subjects), which Gson parses from ResponseDictionaryDT into the inner DictionaryDTResponse.
 * The inner class stores the raw lists and hands out filtered views. Inactive subjects are dropped
 * except a chosen one, sub-subjects are picked by subject id, and statuses are cut down against
 * TaskProgress.TaskStatus values or by whether any task step is open. Each filter builds a new
 * list in source order and leaves the stored lists unchanged.
 */
package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskObjectsResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryDT")
    private DictionaryDTResponse mDictionaryDTResponse;


    public TaskObjectsResponse(boolean functionSucceed, int leaderRecordID, ErrorResponse mError) {
        super(functionSucceed, leaderRecordID, mError);
    }

    public DictionaryDTResponse getDictionaryDTResponse() {
        return mDictionaryDTResponse;
    }

    /**
     * ***********************************************
     * Inner Class
     ************************************************
     */
    public class DictionaryDTResponse {

        @SerializedName("Priority")
        private ArrayList<DictionaryItem> PriorityResponse;
        @SerializedName("Level")
        private ArrayList<DictionaryItem> mLevelResponse;
        @SerializedName("Status")
        private ArrayList<DictionaryItem> mStatusResponse;
        @SerializedName("Subjects")
        private ArrayList<SubjectModelReference> mSubjectResponse;
        @SerializedName("SubSubjects")
        private ArrayList<SubSubjectModelReference> mSubSubjectResponse;

        public DictionaryDTResponse() {
        }

        /**
         * Inactive subjects are removed from a copy, and the stored list is left untouched. With ids 1
         * (active), 2 and 3 (inactive) and subjectId 3, the result is [1, 3]. A later call with
         * 2 returns [1, 2]. Active subjects are always kept.
         */
        public ArrayList<SubjectModelReference> getSubjectResponse(int subjectId) {
            // A missing Subjects key yields null here rather than an empty list, so callers must
            // handle null.
            ArrayList<SubjectModelReference> filtered = mSubjectResponse == null ? null : new ArrayList<>(mSubjectResponse);
            if (filtered != null && !filtered.isEmpty()) {
                //Filter to remove non active subjects (except currently selected one if any)
                for (Iterator<SubjectModelReference> iterator = filtered.iterator(); iterator.hasNext(); ) {
                    SubjectModelReference subject = iterator.next();
                    //If not active
                    if (!subject.isActive()){
                        //If doesn't match the current selected subject id
                        if(subject.getId() != subjectId){
                            //Remove it
                            iterator.remove();
                        }
                    }
                }
            }
            return filtered;
        }

        /**
         * Keeps sub-subjects whose subjectId equals idSubject, in source order; with subject ids
         * 4, 5, 4 and idSubject 4 it returns the first and third. The comparison unboxes each
         * Integer, so a null subjectId throws, as does a null stored list.
         */
        public ArrayList<SubSubjectModelReference> getSubSubjectResponseBySubjectId(int idSubject) {
            ArrayList<SubSubjectModelReference> filterList = new ArrayList<>();
            for (SubSubjectModelReference subSubjectModelReference : mSubSubjectResponse) {
                if (subSubjectModelReference.getSubjectId() == idSubject) {
                    filterList.add(subSubjectModelReference);
                }
            }
            return filterList;
        }

        public ArrayList<DictionaryItem> getLevelResponse() {
            return mLevelResponse;
        }

        public ArrayList<DictionaryItem> getPriorityResponse() {
            return PriorityResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponse() {
            return mStatusResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponseWithoutOpen() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if (item.getId() != TaskProgress.TaskStatus.OPEN.getValue()) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        /**
         * Returns an empty list, not null, when no stored status matches OPEN.
         */
        public ArrayList<DictionaryItem> getStatusResponseOnlyOpen() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if (item.getId() == TaskProgress.TaskStatus.OPEN.getValue()) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponseOnlyToDo() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if (item.getId() == TaskProgress.TaskStatus.TODO.getValue()) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponseWithoutDoneAndOpen() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if ((item.getId() != TaskProgress.TaskStatus.DONE.getValue()) && (item.getId() != TaskProgress.TaskStatus.OPEN.getValue())) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponseWithoutOpenAndCancel() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if ((item.getId() != TaskProgress.TaskStatus.CANCELLED.getValue()) && (item.getId() != TaskProgress.TaskStatus.OPEN.getValue())) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        public ArrayList<DictionaryItem> getStatusResponseWithoutDoneAndOpenAndCancel() {
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (DictionaryItem item : mStatusResponse) {
                if ((item.getId() != TaskProgress.TaskStatus.DONE.getValue())
                    && (item.getId() != TaskProgress.TaskStatus.CANCELLED.getValue())
                    && (item.getId() != TaskProgress.TaskStatus.OPEN.getValue())) {
                    filteredStatusResponse.add(item);
                }
            }
            return filteredStatusResponse;
        }

        /**
         * Chooses between two filters by scanning the steps for one with IsOpen set. With no open
         * step, only OPEN is removed; with at least one, DONE is removed too. An empty step list
         * therefore behaves like getStatusResponseWithoutOpen, and a null list throws.
         */
        public ArrayList<DictionaryItem> getStatusByTaskStep(ArrayList<TaskStep> currentTaskSteps) {
            boolean haventOpenStep = true;
            ArrayList<DictionaryItem> filteredStatusResponse = new ArrayList<>();
            for (TaskStep step : currentTaskSteps) {
                if (step.IsOpen) {
                    haventOpenStep = false;
                    // The first open step settles the choice, so the scan stops there; for steps
                    // [closed, open, closed] it ends at the second.
                    break;
                }
            }
            for (DictionaryItem item : mStatusResponse) {
                if (haventOpenStep) {
                    if (item.getId() != TaskProgress.TaskStatus.OPEN.getValue()) filteredStatusResponse.add(item);
                } else {
                    if ((item.getId() != TaskProgress.TaskStatus.DONE.getValue())
                        && (item.getId() != TaskProgress.TaskStatus.OPEN.getValue())) {
                        filteredStatusResponse.add(item);
                    }
                }
            }

            return filteredStatusResponse;
        }

    }
}
