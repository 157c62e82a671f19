/*
 * Turns a pending-jobs response into display data: headers are sorted by order, up to nine header
 * names are picked, and each job's properties are cut down to those names. The constructor's step
 * order matters, because key selection needs the sorted headers and filtering needs the finished
 * key list. Along the way, time values are reformatted and image and description properties get a
 * type code.
 */
package com.talmero.emerald.server.DataModel.activateJob;

import com.talmero.emerald.server.responses.StandardResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PendingJobParsedObject extends StandardResponse {

    private final static int NUMBER_OF_PROPERTIES_TO_DISPLAY = 9;
    public static final String PRODUCT_IMAGE_HEADER_NAME = "ProductImagePath";
    public static final String PRODUCT_DESCRIPTION_HEADER_NAME = "ProductDescription";

    private ArrayList<Header> headers = new ArrayList<>();
    private HashMap<String, Header> hashMapHeaders = new HashMap<>();
    private ArrayList<PendingJob> pendingJobs = new ArrayList<>();
    /**
     * Filled with the same PendingJob references as pendingJobs before filtering, so the in-place
     * property changes are visible through both lists.
     */
    private ArrayList<PendingJob> pendingJobsNoHeadersFiltered = new ArrayList<>();
    private ArrayList<String> orderedHeadersKey = new ArrayList<>();
    private boolean openMode = true;// on open or close mode

    public PendingJobParsedObject(PendingJobStandardResponse pendingJobStandardResponse) {
        // A null response leaves every list and the map empty, with openMode still true.
        if (pendingJobStandardResponse == null) {
            return;
        }
        headers.addAll(pendingJobStandardResponse.getHeaders());
        sortHeaders(headers);
        buildOrderedKeysArray();
        hashMapHeaders = headerListToHashMap(headers);
        pendingJobs.addAll(pendingJobStandardResponse.getPendingJobs());
        pendingJobsNoHeadersFiltered.addAll(pendingJobs);
        filterProperties(pendingJobs);
    }

    private void buildOrderedKeysArray() {
        int shownHeaders = 0;
        // collect up to NUMBER_OF_PROPERTIES_TO_DISPLAY named headers that are shown on header
        for (int i = 0; shownHeaders < NUMBER_OF_PROPERTIES_TO_DISPLAY && i < headers.size(); i++) {
            // Because headers are already sorted, keys come out in ascending order; a header with
            // a null name, or one not shown on the header, is skipped and does not count toward
            // the limit of nine.
            if (headers.get(i).getName() != null && headers.get(i).isShowOnHeader()) {
                orderedHeadersKey.add(headers.get(i).getName());
                shownHeaders++;
            }
        }

        // Runs after the cap, so the image and description keys move only if they were among the
        // selected names.
        moveSpecialFromfirstsPlaces();
    }

    /**
     * moves the image and description headers from their places to the 3rd position onwards
     */
    private void moveSpecialFromfirstsPlaces() {
        ArrayList<String> propertyToReplace = new ArrayList<>(); //image and description properties to re-insert
        ArrayList<String> toRemove = new ArrayList<>(); //image and description properties to remove from their current places
        // For example, keys [A, ProductImagePath, B, C, ProductDescription, D] first lose both
        // special keys, giving [A, B, C, D]; the image key is then inserted at index 2 and the
        // description key at index 3, giving [A, B, ProductImagePath, ProductDescription, C, D].
        for (int i = 0; i < orderedHeadersKey.size(); i++) {
            if (orderedHeadersKey.get(i).equals(PRODUCT_IMAGE_HEADER_NAME) || orderedHeadersKey.get(i).equals(PRODUCT_DESCRIPTION_HEADER_NAME)) {
                propertyToReplace.add(orderedHeadersKey.get(i));
                toRemove.add(orderedHeadersKey.get(i));
            }
        }

        orderedHeadersKey.removeAll(toRemove);

        for (int i = 0; i < propertyToReplace.size(); i++) {
            // When the list is too short for the target index, the key is appended instead; [A,
            // ProductImagePath] becomes [A] and then [A, ProductImagePath] again.
            if (orderedHeadersKey.size() >= i + 2) {
                orderedHeadersKey.add(i + 2, propertyToReplace.get(i)); //first one goes to index 2 (3rd)
            } else {
                orderedHeadersKey.add(propertyToReplace.get(i));
            }
        }
    }

    private void filterProperties(ArrayList<PendingJob> pendingJobsToFilter) {
        SimpleDateFormat inputFormatTransfer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormatDisplay = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        for (PendingJob pendingJob : pendingJobsToFilter) {
            ArrayList<Property> tempProperties = new ArrayList<>();

            for (String propertyKey : orderedHeadersKey) { //keep only the properties of the ordered headers, in header order
                for (Property property : pendingJob.getProperties()) {
                    // Properties are gathered key by key, so the result follows header order; a
                    // property that matches no selected key is dropped, and all properties sharing
                    // one key are kept.
                    if (propertyKey != null && propertyKey.equals(property.getKey())) {
                        addPropertyValue(inputFormatTransfer, outputFormatDisplay, property);
                        tempProperties.add(property);
                    }
                }
            }

            pendingJob.getProperties().clear();
            pendingJob.getProperties().addAll(tempProperties);
        }

    }

    private void addPropertyValue(SimpleDateFormat inputFormatTransfer, SimpleDateFormat outputFormatDisplay, Property property) {
        property.setValue(updateDateForRtl(property, inputFormatTransfer, outputFormatDisplay));
        addPropertyType(property);
    }

    private HashMap<String, Header> headerListToHashMap(List<Header> headers) {
        HashMap<String, Header> headerHashMap = new HashMap<>();
        for (Header header : headers) {
            // A later header with the same name overwrites an earlier one, and a null name is
            // stored under the null key.
            headerHashMap.put(header.getName(), header);
        }
        return headerHashMap;
    }

    private Property addPropertyType(Property property) {
        // Type 1 marks the image property and type 2 the description; any other key keeps the type
        // it already had.
        if (property.getKey().equals(PRODUCT_IMAGE_HEADER_NAME)) {
            property.setType(1);

        } else if (property.getKey().equals(PRODUCT_DESCRIPTION_HEADER_NAME)) {
            property.setType(2);
        }
        return property;
    }

    /**
     * if property has "Time" in its key, then the value should be transformed to match the RTL format,
     * currently in "yyyy-MM-dd HH:mm:ss" and should be "dd-MM-yyyy HH:mm:ss"
     */
    private String updateDateForRtl(Property property, SimpleDateFormat inputFormatTransfer, SimpleDateFormat outputFormatDisplay) {
        // Only keys containing the substring Time and having a non-empty value are parsed; a value
        // that does not match yyyy-MM-dd HH:mm:ss has its stack trace printed and is returned
        // unchanged.
        if (property.getKey().contains("Time") && property.getValue() != null && property.getValue().length() > 0) {
            try {
                Date date = inputFormatTransfer.parse(property.getValue());
                return outputFormatDisplay.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return property.getValue();
    }

    private void sortHeaders(ArrayList<Header> subheadersTitlesLeft) {
        Collections.sort(subheadersTitlesLeft, new Comparator<Header>() {
            @Override
            public int compare(Header return1, Header return2) {
                // Sorts ascending by order; equal orders compare as 0, and Collections.sort keeps
                // such headers in the order they were received.
                return return1.getOrder().equals(return2.getOrder()) ?
                        0 : return1.getOrder() < return2.getOrder() ? -1 : 1;
            }
        });
    }

    public ArrayList<Header> getHeaders() {
        return headers;
    }

    public ArrayList<PendingJob> getPendingJobs() {
        return pendingJobs;
    }

    public ArrayList<PendingJob> getPendingJobsNoHeadersFiltered() {
        return pendingJobsNoHeadersFiltered;
    }

    public ArrayList<String> getOrderedHeadersKey() {
        return orderedHeadersKey;
    }

    public PendingJobParsedObject setOpenMode() {
        // Flips openMode on each call and returns this so calls can be chained.
        this.openMode = !this.openMode;
        return this;
    }

    public boolean isOpenMode() {
        return openMode;
    }

    public HashMap<String, Header> getHashMapHeaders() {
        return hashMapHeaders;
    }
}
