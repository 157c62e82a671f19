/*
 * Turns shift data from server responses into display-ready summaries. It clips machine events and
 * graph points to a time window, groups clipped events into per-machine distributions with a
 * share-of-window fraction, totals those per department, and computes status, stop-reason and
 * reported-time percentages. setEventDistributionByDate is the main path: buildEvents clips the
 * events, the current shift is padded with "Time Left" filler, events are grouped by distribution
 * ID through buildDistribution and updateDistribution, sorted, and then summed into department
 * stop events. The static helpers work only on their arguments, and several change the objects
 * they are given, such as machine event lists, graph machine names and the output list of
 * filterEvents. Times are converted from date strings to milliseconds by TimeUtils, and durations
 * are kept in minutes.
 */
package com.talmero.emerald.server.responses.Utils;

import android.util.SparseArray;

import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphSeries;
import com.talmero.emerald.server.responses.graph.Item;
import com.talmero.emerald.server.responses.shiftData.CriticalEvent;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Event;
import com.talmero.emerald.server.responses.shiftData.EventDistribution;
import com.talmero.emerald.server.responses.shiftData.EventDistributionStructure;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.Shift;
import com.talmero.emerald.server.responses.shiftData.StopEvent;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds no instance state; an instance is needed only for setEventDistributionByDate and its
 * private helpers, while the other public methods are static.
 */
public class FilterData {
    /**
     * Fill color for "Time Left" filler events and for the fallback structure;
     * buildEmptyEventForMachine repaints events of this color with EMPTY_EVENT_MACHINE_COLOR.
     */
    private static final String EMPTY_EVENT_COLOR = "#f3f3f3";
    private static final String EMPTY_EVENT_MACHINE_COLOR = "#ffffff";
    public static final String EMPTY_EVENT_NAME = "Time Left";
    /**
     * Distribution ID given to filler events; it is also the SparseArray key, display order and
     * group overlap of the fallback structure, so filler sorts by this value.
     */
    private static final Integer EMPTY_EVENT_ID = 15;

    /**
     * Distribution IDs compared with EventDistributionStructure.getID(); the raw literals 2, 4, 5
     * and 6 in the predicates at the end equal STOP_ID, STOP_SETUP_ID, IDLE_ID and
     * COMMUNICATION_ID.
     */
    private static final int WORKING_ID = 1;
    private static final int WORKING_SETUP_ID = 3;
    private static final int WORKING_NO_PRODUCT_ID = 8;
    private static final int WORKING_MANUALLY_ID = 9;
    private static final int PARAMETER_ID = 7;
    private static final int STOP_ID = 2;
    private static final int IDLE_ID = 5;
    private static final int STOP_SETUP_ID = 4;
    private static final int COMMUNICATION_ID = 6;

    /**
     * Builds each machine's list of event distributions for the window startTime..endTime, taking
     * machines from the current shift when isCurrentShift is true and from the reference shift
     * otherwise.
     */
    public void setEventDistributionByDate(Department department, String startTime, String endTime, boolean isCurrentShift){
        long start = TimeUtils.convertDateToMillisecond(startTime);
        long end = TimeUtils.convertDateToMillisecond(endTime);
        // Window length in minutes, the same unit as event durations; e.g. a two-hour window gives
        // 7200000 / 1000 / 60 = 120. A zero or negative window returns before any machine is
        // touched.
        float totalTime = (end - start) / 1000f / 60;
        if(totalTime <= 0)
            return;
        ArrayList<Machine> machines = getMachines(department, isCurrentShift);
        for(Machine machine : machines){
            // Both collections are created fresh for each machine, so one machine's clipped events
            // never reach another machine's distributions.
            ArrayList<Event> events = new ArrayList<>();
            SparseArray<EventDistribution> eventArrayList = new SparseArray<>();

            for(Event event : machine.getEvents()){
                buildEvents(events, event, start, end);
            }
            // Only the current shift is padded: the gap from the last event's end to the window
            // end, or the whole window when no event fell inside, becomes a filler event with
            // EMPTY_EVENT_ID, so the distributions also account for the rest of the window.
            if(isCurrentShift){
                if( events.size() > 0){
                    buildTimeLeftEvent(events, end);
                }else{
                    events.add(buildEmptyTimeEvent(start, end));
                }
            }

            // Groups by distribution ID. The first event of an ID creates the entry with its
            // structure's name, color and order, and later events add their minutes and recompute
            // the fraction. E.g. 30 and 15 minutes of ID 2 in a 120-minute window give 45 minutes
            // and 0.375.
            for(Event event : events){
                if(eventArrayList.indexOfKey(event.getEventDistributionID()) < 0){
                    eventArrayList.put(event.getEventDistributionID(), buildDistribution(event, totalTime, department.getEventDistributionStructure()));
                }else{
                    eventArrayList.put(event.getEventDistributionID(), updateDistribution(eventArrayList.get(event.getEventDistributionID()), event.getLongDuration(), totalTime));
                }
            }

            // SparseArray iterates its keys in ascending order, so this list is in ID order until
            // it is sorted by display order.
            ArrayList<EventDistribution> eventDistributionList = new ArrayList<>();
            for(int x = 0; x < eventArrayList.size(); x++){
                eventDistributionList.add(eventArrayList.get(eventArrayList.keyAt(x)));
            }

            // Sorts by the structure's display order; an ID missing from the structure gets
            // EMPTY_EVENT_ID (15) as its order through getStructure.
            Collections.sort(eventDistributionList, (o1, o2) -> o1.getDisplayOrder().compareTo(o2.getDisplayOrder()));

            machine.setEventDistributions(eventDistributionList);
        }

        // Department totals are rebuilt only for the current shift, and only after every machine's
        // distributions are set, because they are read back from the machines.
        if(isCurrentShift && machines.size() > 0){
            buildStopEventForCurrentShift(machines, department);
        }
    }

    /**
     * Sums each machine's distribution minutes into department-wide entries keyed by distribution
     * ID, starting from the ten zero-minute entries of getAllStopEvents. Minutes from all machines
     * are added together, so with three machines in a 60-minute window the totals can reach 180.
     */
    private void buildStopEventForCurrentShift(ArrayList<Machine> machines, Department department){
        SparseArray<StopEvent> stopEventArray = getAllStopEvents(department);
        for(Machine machine : machines){
            for(EventDistribution eventDistribution : machine.getEventDistributions()){
                // updateStopEvent changes the stored StopEvent in place and returns it, so the put
                // writes the same object back under its key.
                stopEventArray.put(eventDistribution.getID(), updateStopEvent(stopEventArray.get(eventDistribution.getID()), eventDistribution.getDuration()));
            }
        }
        department.setStopEvents(buildStopEventList(stopEventArray));
    }

    /**
     * Lists the ten entries in a fixed order that follows neither ID nor display order, then
     * formats each minute total as a duration string through TimeUtils.getStopEventTime.
     */
    private ArrayList<StopEvent> buildStopEventList(SparseArray<StopEvent> stopEventsArray){
        ArrayList<StopEvent> stopEventArrayList = new ArrayList<>();
        stopEventArrayList.add(stopEventsArray.get(WORKING_ID));
        stopEventArrayList.add(stopEventsArray.get(WORKING_SETUP_ID));
        stopEventArrayList.add(stopEventsArray.get(PARAMETER_ID));
        stopEventArrayList.add(stopEventsArray.get(STOP_ID));
        stopEventArrayList.add(stopEventsArray.get(STOP_SETUP_ID));
        stopEventArrayList.add(stopEventsArray.get(IDLE_ID));
        stopEventArrayList.add(stopEventsArray.get(WORKING_NO_PRODUCT_ID));
        stopEventArrayList.add(stopEventsArray.get(COMMUNICATION_ID));
        stopEventArrayList.add(stopEventsArray.get(WORKING_MANUALLY_ID));
        stopEventArrayList.add(stopEventsArray.get(EMPTY_EVENT_ID));
        for(StopEvent stopEvent : stopEventArrayList){
            // A zero total, such as a category no machine reported, is shown as 00:00:00 and is
            // not formatted.
            if(stopEvent.getMinuteDuration() > 0) {
                stopEvent.setDuration(TimeUtils.getStopEventTime(stopEvent.getMinuteDuration()));
            }else{
                stopEvent.setDuration("00:00:00");
            }
        }
        return stopEventArrayList;
    }

    /**
     * Seeds one zero-minute entry for each known distribution ID, with name and color taken from
     * the department's structure; the filler entry is built from the constants and is not looked
     * up.
     */
    private SparseArray<StopEvent> getAllStopEvents(Department department){
        SparseArray<StopEvent> sparseArray = new SparseArray<>();
        sparseArray.put(WORKING_SETUP_ID, buildDefaultStopEvent(WORKING_SETUP_ID, department.getEventDistributionStructure()));
        sparseArray.put(WORKING_ID, buildDefaultStopEvent(WORKING_ID, department.getEventDistributionStructure()));
        sparseArray.put(STOP_SETUP_ID, buildDefaultStopEvent(STOP_SETUP_ID, department.getEventDistributionStructure()));
        sparseArray.put(STOP_ID, buildDefaultStopEvent(STOP_ID, department.getEventDistributionStructure()));
        sparseArray.put(PARAMETER_ID, buildDefaultStopEvent(PARAMETER_ID, department.getEventDistributionStructure()));
        sparseArray.put(COMMUNICATION_ID, buildDefaultStopEvent(COMMUNICATION_ID, department.getEventDistributionStructure()));
        sparseArray.put(IDLE_ID, buildDefaultStopEvent(IDLE_ID, department.getEventDistributionStructure()));
        sparseArray.put(WORKING_NO_PRODUCT_ID, buildDefaultStopEvent(WORKING_NO_PRODUCT_ID, department.getEventDistributionStructure()));
        sparseArray.put(WORKING_MANUALLY_ID, buildDefaultStopEvent(WORKING_MANUALLY_ID, department.getEventDistributionStructure()));
        sparseArray.put(EMPTY_EVENT_ID, new StopEvent(EMPTY_EVENT_NAME, EMPTY_EVENT_COLOR, 0L));
        return sparseArray;
    }

    /**
     * Returns an entry named and colored after the first structure whose ID equals code; if none
     * matches, a StopEvent from the no-argument constructor is used instead.
     */
    private StopEvent buildDefaultStopEvent(int code, ArrayList<EventDistributionStructure> structure ){
        for(EventDistributionStructure eventDistributionStructure : structure){
            if(eventDistributionStructure.getID() == code) {
                return new StopEvent(eventDistributionStructure.getName(), eventDistributionStructure.getColor(), 0L);
            }
        }
        return new StopEvent();
    }

    /**
     * Looks only at the last event in list order; if its end lies before endTime, a filler from
     * that end to endTime is appended, otherwise nothing is added.
     */
    private void buildTimeLeftEvent(ArrayList<Event> events, long endTime){
        long lastEventEndMilliSec = TimeUtils.convertDateToMillisecond(events.get(events.size() - 1).getEndTime());
        if(lastEventEndMilliSec < endTime) {
            events.add(buildEmptyEvent(endTime, lastEventEndMilliSec));
        }
    }

    /**
     * Swaps the arguments because buildEmptyEvent takes the end first.
     */
    private Event buildEmptyTimeEvent(long startTime, long endTime){
        return buildEmptyEvent(endTime, startTime);
    }

    /**
     * Replaces the contents of events with eventsToFilter clipped to the window; events wholly
     * outside the window are dropped.
     */
    public static void filterEvents(String startTime, String endTime, ArrayList<Event> eventsToFilter, ArrayList<Event> events){
        events.clear();
        long start = TimeUtils.convertDateToMillisecond(startTime);
        long end = TimeUtils.convertDateToMillisecond(endTime);


        for(Event event : eventsToFilter) {
            buildEvents(events, event, start, end);
        }
    }

    /**
     * Adds the event, or a clipped copy of it, to events. The branches are tested in order, and an
     * event that ends before start or begins after end matches none of them and is skipped. E.g.
     * with window 10:00-11:00, an event 09:30-10:20 reaches the last branch and becomes
     * 10:00-10:20, 20 minutes.
     */
    public static void buildEvents(ArrayList<Event> events, Event event, long start, long end){
        long eventStartTime = TimeUtils.convertDateToMillisecond(event.getStartTime());
        long eventEndTime = TimeUtils.convertDateToMillisecond(event.getEndTime());

        //event is completely in what we requested
        if(eventStartTime >= start && eventEndTime <= end) {
            // An event inside the window is added as the same object, so later changes to it also
            // show in the caller's source list.
            events.add(event);
        }else if(eventStartTime <= start && eventEndTime >= end){
            //event covers the whole requested range
           events.add(buildEventDifStartAndEnd(event, start, end));
        }else if(eventEndTime >= end && eventStartTime <= end){
            //event was started in shift and ended later than this shift
            events.add(buildEventDifFromEnd(event, end, eventStartTime));
        }else if(eventStartTime <= start  &&  eventEndTime >= start){
            //event was started before shift and end before end of this shift
            events.add(buildEventDifFromStart(event, start, eventEndTime));
        }
    }

    private ArrayList<Machine> getMachines(Department department, boolean isCurrentShift){
        ArrayList<Machine> machines;
        if(isCurrentShift )
            machines = department.getCurrentShift().getMachines();
        else
            machines = department.getReferenceShift().getMachines();
        return machines;
    }


    /**
     * Adds minutes to the entry's running total and returns the same object.
     */
    private StopEvent updateStopEvent(StopEvent event, double duration){
        event.setMinuteDuration(event.getMinuteDuration() + duration);
        return event;
    }


    /**
     * Returns the structure entry for id, or a new fallback with the "Time Left" name and color
     * and EMPTY_EVENT_ID as ID, display order and group overlap, so unknown IDs still get a label
     * and a place in the sort.
     */
    private EventDistributionStructure getStructure(int id, ArrayList<EventDistributionStructure> structures){
        for(EventDistributionStructure eventDistributionStructure : structures){
            if(eventDistributionStructure.getID() == id){
                return eventDistributionStructure;
            }
        }
        EventDistributionStructure eventDistributionStructure = new EventDistributionStructure();
        eventDistributionStructure.setColor(EMPTY_EVENT_COLOR);
        eventDistributionStructure.setDisplayOrder(EMPTY_EVENT_ID);
        eventDistributionStructure.setID(EMPTY_EVENT_ID);
        eventDistributionStructure.setName(EMPTY_EVENT_NAME);
        eventDistributionStructure.setGroupOverlap(EMPTY_EVENT_ID);
        return eventDistributionStructure;
    }

    /**
     * Returns a new Shift holding, for each machine, only graph points strictly inside the window.
     * Machines left without graphs are omitted, and when no machine remains, or the shift has
     * none, an empty Shift is returned.
     */
    public static Shift filterItemsOnShiftByTime(String startTime, String endTime, Shift shift) {
        long startTimeMillisecond = TimeUtils.convertDateToMillisecond(startTime);
        long endTimeTimeMillisecond = TimeUtils.convertDateToMillisecond(endTime);


        if (shift.getMachines() != null && shift.getMachines().size() > 0) {
            ArrayList<Machine> machines = new ArrayList<>();
            for (Machine machine : shift.getMachines()) {
                // hasXTag is passed as true, so graphs of every target are kept here.
                ArrayList<Graph> graphs = filterGraphForMachine(machine, startTimeMillisecond, endTimeTimeMillisecond, true);
                if (graphs.size() > 0) {
                    machines.add(new Machine(graphs, machine.getId()));
                }
            }
            if (machines.size() > 0)
                return new Shift(machines, shift);
        }
        return new Shift();
    }

    /**
     * Copies the machine's graphs, keeping only items whose x time lies strictly between startTime
     * and EndTime, so an item exactly on a bound is excluded. Series left empty are dropped, and
     * so are graphs left without series.
     */
    public static ArrayList<Graph> filterGraphForMachine(Machine machine, long startTime, long EndTime, boolean hasXTag){
        ArrayList<Graph> graphs = new ArrayList<>();
        for(Graph graph : machine.getGraphs()){
            // With hasXTag true every graph passes, since target 2 or 3 meets the first part and
            // any other target the second; with hasXTag false only target 2 is skipped.
            if((hasXTag && (graph.getGraphTarget() == 2 || graph.getGraphTarget() == 3))
                    || graph.getGraphTarget() != 2) {
                // The machine name is written onto the source graph itself before copying, so it
                // changes even when no item survives.
                graph.setMachineName(machine.getMachineName());
                List<GraphSeries> graphSeries = new ArrayList<>();
                for (GraphSeries series : graph.getGraphSeries()) {
                    List<Item> items = new ArrayList<>();
                    for (Item item : series.getItems()) {
                        long time = TimeUtils.convertDateToMillisecond(item.getX());
                        if (startTime < time && time < EndTime) {
                            items.add(new Item(item.getX(), item.getY()));
                        }
                    }
                    if (items.size() > 0)
                        graphSeries.add(new GraphSeries(items, series));
                }
                if (graphSeries.size() > 0) {
                    graphs.add(new Graph(graphSeries, graph));
                }
            }
        }
        return graphs;
    }

    /**
     * Collects graphs named exactly graphName with target 2 or 3 from all machines; the returned
     * graphs are the shift's own objects with the machine name set on them.
     */
    public static ArrayList<Graph> getGraphByTarget(Shift shift, String graphName){
        ArrayList<Graph> graphs = new ArrayList<>();
        if(shift.getMachines() != null && shift.getMachines().size() > 0){
            for(Machine machine : shift.getMachines()){
                for(Graph graph : machine.getGraphs()){
                    if(graph.getName().equals(graphName) && (graph.getGraphTarget() == 2 || graph.getGraphTarget() == 3)){
                        graph.setMachineName(machine.getMachineName());
                        graphs.add(graph);
                    }
                }
            }
        }
        return graphs;
    }

    /**
     * Pads the machine's own event list in place up to end with a filler starting at the last
     * listed event's end, or sets one filler covering start..end when there are no events, then
     * recolors events that still carry EMPTY_EVENT_COLOR.
     */
    public static void buildEmptyEventForMachine(Machine machine, String start, String end){
        long startTime = TimeUtils.convertDateToMillisecond(start);
        long endTime = TimeUtils.convertDateToMillisecond(end);

        if(machine.getEvents() != null && machine.getEvents().size() != 0){
            long lastEventEndMilliSec = TimeUtils.convertDateToMillisecond(machine.getEvents().get(machine.getEvents().size() - 1).getEndTime());
            if(lastEventEndMilliSec < endTime) {
                machine.getEvents().add(buildEmptyEvent(endTime,
                        TimeUtils.convertDateToMillisecond(machine.getEvents().get(machine.getEvents().size() - 1).getEndTime())));
            }
        }else{
            ArrayList<Event> events = new ArrayList<>();
            events.add(buildEmptyEvent(endTime, startTime));
            machine.setEvents(events);
        }
        // This pass covers existing events too, so any event whose color equals EMPTY_EVENT_COLOR
        // takes EMPTY_EVENT_MACHINE_COLOR, not only the filler.
        for(Event event : machine.getEvents()){
            if(event.getColor().equals(EMPTY_EVENT_COLOR))
                event.setColor(EMPTY_EVENT_MACHINE_COLOR);
        }
    }

    /**
     * The end parameter comes before start. Duration is in minutes; e.g. 10:00 to 10:45 gives
     * 2700000 / 1000 / 60 = 45. No name, ID or reason is set on the filler here.
     */
    private static Event buildEmptyEvent(long end, long start){
        Event event = new Event();
        event.setStartTime(TimeUtils.convertMillisecondDateTo(start));
        event.setEndTime(TimeUtils.convertMillisecondDateTo(end));
        event.setDuration((end - start) / 1000f / 60);
        event.setEventDistributionID(EMPTY_EVENT_ID);
        event.setColor(EMPTY_EVENT_COLOR);
        return event;
    }

    /**
     * Keeps the running total and recomputes the fraction of the window from it, so the stored
     * fraction matches the summed duration after every call.
     */
    private EventDistribution updateDistribution(EventDistribution oldEvent, double duration, double totalTime){
        oldEvent.setDuration(oldEvent.getDuration() + duration);
        oldEvent.setRelativePercentage((float)oldEvent.getDuration() / (float)totalTime);
        return oldEvent;
    }

    /**
     * Moves the start to the window start and keeps the source end string; the duration spans
     * startTime to the event's own end, and the ID, name, color and reason fields are copied over.
     */
    private static Event buildEventDifFromStart(Event event, long startTime, long endTime){
        Event event1 = new Event();
        event1.setStartTime(TimeUtils.convertMillisecondDateTo(startTime));
        event1.setEndTime(event.getEndTime());
        event1.setDuration((endTime - startTime) / 1000f / 60);
        event1.setEventDistributionID(event.getEventDistributionID());
        event1.setID(event.getID());
        event1.setName(event.getName());
        event1.setColor(event.getColor());
        event1.setEventReason(event.getEventReason());
        event1.setEventReasonId(event.getEventReasonId());
        return event1;
    }

    /**
     * Moves the end to the window end and keeps the source start string; the duration spans the
     * event's own start to the window end.
     */
    private static Event buildEventDifFromEnd(Event event, long endTime, long startTime){
        Event event1 = new Event();
        event1.setStartTime(event.getStartTime());
        event1.setEndTime(TimeUtils.convertMillisecondDateTo(endTime));
        event1.setDuration((endTime - startTime) / 1000f / 60);
        event1.setEventDistributionID(event.getEventDistributionID());
        event1.setID(event.getID());
        event1.setName(event.getName());
        event1.setColor(event.getColor());
        event1.setEventReason(event.getEventReason());
        event1.setEventReasonId(event.getEventReasonId());
        return event1;
    }

    /**
     * Both bounds become the window bounds, so the duration equals the window length in minutes.
     */
    private static Event buildEventDifStartAndEnd(Event event, long startTime, long endTime){
        Event event1 = new Event();
        event1.setStartTime(TimeUtils.convertMillisecondDateTo(startTime));
        event1.setEndTime(TimeUtils.convertMillisecondDateTo(endTime));
        event1.setDuration((endTime - startTime) / 1000f / 60);
        event1.setEventDistributionID(event.getEventDistributionID());
        event1.setID(event.getID());
        event1.setName(event.getName());
        event1.setColor(event.getColor());
        event1.setEventReason(event.getEventReason());
        event1.setEventReasonId(event.getEventReasonId());
        return event1;
    }

    /**
     * Creates an entry from the structure for the event's distribution ID, using getStructure's
     * fallback if needed, and stores its share as a fraction of total, not a percentage: 30
     * minutes of a 120-minute window gives 0.25.
     */
    private EventDistribution buildDistribution(Event event, float total, ArrayList<EventDistributionStructure> structure){
        EventDistribution eventDistribution = new EventDistribution();
        EventDistributionStructure eventDistributionStructure = getStructure(event.getEventDistributionID(), structure);
        if(eventDistributionStructure != null){
            eventDistribution.setGroupOverlap(eventDistributionStructure.getGroupOverlap());
            eventDistribution.setDisplayOrder(eventDistributionStructure.getDisplayOrder());
            eventDistribution.setColor(eventDistributionStructure.getColor());
            eventDistribution.setName(eventDistributionStructure.getName());
            eventDistribution.setID(event.getEventDistributionID());
        }
        eventDistribution.setDuration(event.getLongDuration());
        eventDistribution.setRelativePercentage(event.getLongDuration() / total);

        return eventDistribution;
    }

    /**
     * Splits items into runs separated by items whose y is null. Each null closes the current run
     * and the last run is always added, so the result has one more list than there are nulls. E.g.
     * [a, null, b, c] gives [[a], [b, c]], and a leading or repeated null yields an empty list.
     */
    public static ArrayList<List<Item>> splitItemsByNull(List<Item> items){
        ArrayList<List<Item>> graphSeries = new ArrayList<>();
        List<Item> machineGraphs = new ArrayList<>();
        for(Item item : items) {
            if (item.getY() != null) {
                machineGraphs.add(item);
            }else{
                graphSeries.add(machineGraphs);
                machineGraphs = new ArrayList<>();
            }
        }
        graphSeries.add(machineGraphs);
        return graphSeries;
    }

    /**
     * Resets sitePieAndPeeData, counts machines by status and stores each count as a percentage of
     * all machines: 8 machines with 2 working give 100 / 8 * 2 = 25.0. A status not named in the
     * switch adds to no bucket, and an empty list leaves every percentage at 0.
     */
    public static void statusPercentage(ArrayList<ApiDepartmentsMachineResponse> data, SitePieAndPeeData sitePieAndPeeData){
        sitePieAndPeeData.resetAll();
        float working = 0;
        float stopped = 0;
        float stoppedSetup = 0;
        float workingSetup = 0;
        float parameterDeviation = 0;
        float idle = 0;
        float noData = 0;

        for(ApiDepartmentsMachineResponse item : data){
            // The idle, stopped and no-data buckets each take two statuses; working, both setup
            // states and parameter deviation take one each.
            switch (item.getMachineStatus()){
                case STOP_IDLE:
                case NO_JOB:
                    idle++;
                    break;
                case STOPPED:
                case DOWN_TIME:
                    stopped++;
                    break;
                case WORKING_OK:
                    working++;
                    break;
                case SETUP_STOPPED:
                    stoppedSetup++;
                    break;
                case SETUP_WORKING:
                    workingSetup++;
                    break;
                case PARAMETER_DEVIATION:
                    parameterDeviation++;
                    break;
                case SETUP_COMMUNICATION_FAILURE:
                case COMMUNICATION_FAILURE:
                    noData++;
                    break;
            }
        }
        // The size check keeps an empty list from reaching the division, and a zero count sets 0
        // directly.
        if(data.size() > 0 && workingSetup > 0)
            sitePieAndPeeData.setWorkingSetupPercentage(100.0f / data.size() * workingSetup);
        else
            sitePieAndPeeData.setWorkingSetupPercentage(0);
        if(data.size() > 0 && working > 0)
            sitePieAndPeeData.setWorkingPercentage(100.0f / data.size() * working);
        else
            sitePieAndPeeData.setWorkingPercentage(0);
        if(data.size() > 0 && stopped > 0)
            sitePieAndPeeData.setStoppedPercentage(100.0f / data.size() * stopped);
        else
            sitePieAndPeeData.setStoppedPercentage(0);
        if(data.size() > 0 && noData > 0)
            sitePieAndPeeData.setNoDataPercentage(100.0f / data.size() * noData);
        else
            sitePieAndPeeData.setNoDataPercentage(0);
        if(data.size() > 0 && idle > 0)
            sitePieAndPeeData.setIdlePercentage(100.0f / data.size() * idle);
        else
            sitePieAndPeeData.setIdlePercentage(0);
        if(data.size() > 0 && parameterDeviation > 0)
            sitePieAndPeeData.setParameterDeviationPercentage(100.0f / data.size() * parameterDeviation);
        else
            sitePieAndPeeData.setParameterDeviationPercentage(0);
        if(data.size() > 0 && stoppedSetup > 0)
            sitePieAndPeeData.setStoppedSetupPercentage(100.0f / data.size() * stoppedSetup);
        else
            sitePieAndPeeData.setStoppedSetupPercentage(0);
    }

    /**
     * Totals stop time per reason and returns at most five entries, longest first. Events with
     * distribution ID 2, 4, 5 or 6 and a reason other than 0 and 18 are merged by reason ID: the
     * first becomes a new Event built from it, and later ones add their minutes to that stored
     * event.
     */
    public static ArrayList<StopEvent> filterStopEventList(ArrayList<Event> eventArrayList){
        ArrayList<StopEvent> stopEvents = new ArrayList<>();
        SparseArray<Event> eventSparseArray = new SparseArray<>();

        for(Event event : eventArrayList){
            if(isStopEvent(event)){
                if(eventSparseArray.get((int)event.getEventReasonId()) != null){
                    Event newEvent = eventSparseArray.get((int)event.getEventReasonId());
                    newEvent.setDuration(newEvent.getLongDuration() + event.getLongDuration());
                    eventSparseArray.put((int)event.getEventReasonId(), newEvent);
                }else{
                    eventSparseArray.put((int)event.getEventReasonId(), new Event(event));
                }
            }
        }

        for(int x = 0; x < eventSparseArray.size(); x++){
            Event event = eventSparseArray.get(eventSparseArray.keyAt(x));
            // Minutes are truncated to a whole number before conversion, so 12.7 minutes become 12
            // and 720 seconds; name and color come from the first event stored under that reason.
            stopEvents.add(new StopEvent(event.getEventReason(), event.getColor(), (long) event.getLongDuration(), (int) TimeUnit.MINUTES.toSeconds((long) event.getLongDuration())));
        }
        getTopFiveFromStopEvents(stopEvents);
        return stopEvents;
    }

    /**
     * Merges communication events (ID 6) of any reason and ID 2 or 5 events with reason 0 by
     * reason ID, with a running count. Each merged entry then gets its duration as a percentage of
     * all time in IDs 2, 4, 5 and 6.
     */
    public static ArrayList<CriticalEvent> filterCriticalEventsList(ArrayList<Event> eventArrayList){
        ArrayList<CriticalEvent> criticalEvents = new ArrayList<>();
        SparseArray<Event> eventSparseArray = new SparseArray<>();
        double allStopEventDuration = 0;
        double zeroReasonEventDuration = 0;

        for(Event event : eventArrayList){
            // zeroReasonEventDuration counts only IDs 2 and 5 with reason 0, while
            // allStopEventDuration counts IDs 2, 4, 5 and 6 with any reason, so the first is part
            // of the second.
            if(isNotStopEventForZero(event)){
                zeroReasonEventDuration += event.getLongDuration();
            }
            if(isNotStopEvent(event))
                allStopEventDuration += event.getLongDuration();
            // A communication event with reason 0 is merged under key 0 together with the ID 2 and
            // 5 events of reason 0.
            if(event.getEventDistributionID() == COMMUNICATION_ID || isNotStopEventForZero(event)) {
                if (eventSparseArray.get((int) event.getEventReasonId()) != null) {
                    Event newEvent = eventSparseArray.get((int) event.getEventReasonId());
                    newEvent.setDuration(newEvent.getLongDuration() + event.getLongDuration());
                    // The count rises only on merges; the first event's count is whatever new
                    // Event(event) carries over.
                    newEvent.setCount(newEvent.getCount() + 1);
                    eventSparseArray.put((int) event.getEventReasonId(), newEvent);
                } else {
                    eventSparseArray.put((int) event.getEventReasonId(), new Event(event));
                }
            }
        }

        // With no time in IDs 2, 4, 5 or 6 the result stays empty. Otherwise, e.g., 30 minutes of
        // reason-0 time out of 120 gives 25.0.
        if(allStopEventDuration > 0) {
            for (int x = 0; x < eventSparseArray.size(); x++) {
                Event event = eventSparseArray.get(eventSparseArray.keyAt(x));
                float percentage = 0;
                // events without a reason are measured by the total unreported stop time
                if(event.getEventReasonId() == 0 && zeroReasonEventDuration > 0)
                    percentage = ((float)zeroReasonEventDuration) / ((float)allStopEventDuration) * 100.0f;
                else
                    percentage = event.getLongDuration() / ((float)allStopEventDuration) * 100.0f;
                // The duration is truncated to whole minutes, so 14.9 becomes 14.
                criticalEvents.add(new CriticalEvent(event.getEventReason(), (int) event.getLongDuration(), percentage, event.getCount()));
            }
        }

        return criticalEvents;
    }

    /**
     * Sets on the machine the share of time in IDs 2, 4, 5 and 6 that carries a non-zero reason:
     * 45 of 60 minutes gives 75.0. With no such time, or none of it with a reason, the share is 0.
     */
    public static void filterReportedEvents(Machine machine, ArrayList<Event> eventArrayList){
        double reportedEventDuration = 0;
        double allStopEventDuration = 0;
        for(Event event : eventArrayList){
            if(isRecognized(event))
                reportedEventDuration += event.getLongDuration();
            if(isNotStopEvent(event))
                allStopEventDuration += event.getLongDuration();
        }

        double percentageOfReportedEvents = 0;
        if(allStopEventDuration > 0  && reportedEventDuration > 0){
            percentageOfReportedEvents = (reportedEventDuration/allStopEventDuration) *100;
        }

        machine.setPercentOfReportedEvents(percentageOfReportedEvents);
    }

    /**
     * Same ID set as isNotStopEvent, limited to events whose reason is not 0.
     */
    private static boolean isRecognized(Event event){
        return (event.getEventDistributionID() == 2 ||
                event.getEventDistributionID() == 4 ||
                event.getEventDistributionID() == 5 ||
                event.getEventDistributionID() == 6) && event.getEventReasonId() != 0;
    }

    /**
     * Sorts the list in place by whole minutes, longest first, and cuts it to five.
     * Collections.sort is stable, so equal minutes keep their incoming order, which from
     * filterStopEventList is ascending reason ID. Lists of zero or one entry are left as they are.
     */
    private static void getTopFiveFromStopEvents(ArrayList<StopEvent> list){
           ArrayList<StopEvent> sortedStopEvents = list;
        if(sortedStopEvents.size() > 1) {
            Collections.sort(sortedStopEvents, new Comparator<StopEvent>() {
                public int compare(StopEvent o1, StopEvent o2) {
                    return new Long((long) o2.getMinuteDuration()).compareTo(new Long((long) o1.getMinuteDuration()));
                }
            });

            if (sortedStopEvents.size() > 5) {
                sortedStopEvents.subList(5, sortedStopEvents.size()).clear();
            }
        }
    }

    /**
     * Like isRecognized, but reason 18 is also excluded.
     */
    private static boolean isStopEvent(Event event){
        return (event.getEventDistributionID() == 2 ||
                event.getEventDistributionID() == 4 ||
                event.getEventDistributionID() == 5 ||
                event.getEventDistributionID() == 6) && event.getEventReasonId() != 0 &&
                event.getEventReasonId() != 18;
    }

    /**
     * True for IDs 2, 4, 5 and 6 whatever the reason; the sums built from it are the totals the
     * percentages above are divided by.
     */
    private static boolean isNotStopEvent(Event event){
        return (event.getEventDistributionID() == 2 ||
                event.getEventDistributionID() == 4 ||
                event.getEventDistributionID() == 5 ||
                event.getEventDistributionID() == 6);
    }

    /**
     * True for ID 2 or 5 only when the reason is 0.
     */
    private static boolean isNotStopEventForZero(Event event){
        return (event.getEventDistributionID() == 2 ||
                event.getEventDistributionID() == 5) && event.getEventReasonId() == 0;
    }

    private static boolean is2Or5(Event event){
        return (event.getEventDistributionID() == 2 ||
                event.getEventDistributionID() == 5);
    }
}
